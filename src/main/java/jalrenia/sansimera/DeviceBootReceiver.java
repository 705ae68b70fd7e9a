/*
 * Restores this app's alarms when the receiver runs. It restarts the widget's refresh cycle if no
 * refresh alarm is pending. If notifications are switched on and TabActivity.alarmManager is still
 * null, it also sets a daily alarm for AlarmReceiver at the stored hour and minute.
 */
package jalrenia.sansimera;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set the alarm here.
        //For the widget
        boolean isWorking = (PendingIntent.getBroadcast(context, 0, new Intent(context, CollectionWidget.class).setAction("jalrenia.sansimera.SCHEDULED_UPDATE"), PendingIntent.FLAG_NO_CREATE) != null);

        // The check uses the same intent as CollectionWidget.scheduleUpdate, so an alarm that is
        // already pending is not scheduled a second time.
        if(!(isWorking)){
            CollectionWidget.scheduleUpdate(context);
        }

        //FOR THE NOTIFICATION
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Get a value whether to show notifications or not.
        if(prefs.getBoolean("notification_switch", true) && TabActivity.alarmManager == null){     //added this so I wont have duplicate alarms
            /* Set the alarm to 8 o'clock if there is nothing saved*/
            Intent alertIntent = new Intent(context, AlarmReceiver.class);
            // Registering an alarm with an equal PendingIntent replaces the earlier alarm instead
            // of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alertIntent, 0);
            // Storing the manager in this static field also marks that the alarm has been set, for
            // as long as the process lives.
            TabActivity.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, prefs.getInt("Notification_Hour",8));
            calendar.set(Calendar.MINUTE, prefs.getInt("Notification_Minute",0));

            Calendar currentTimeC = Calendar.getInstance();
            // With the default 08:00 and a current time of 09:30, the alarm would be in the past,
            // so the first one is moved to 08:00 tomorrow.
            if(currentTimeC.after(calendar)){
                Log.d("Calendar", "The time of the alarm has past, will set it for tomorrow");
                calendar.add(Calendar.DATE, 1);
            }

            // After the first alarm, it repeats every day at roughly the same time.
            TabActivity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            Log.d("DeviceBootReceiver", "I set up an alarm");
        }else{
            Log.d("DeviceBootReceiver", "Switch is off or alarm already active");
        }

    }

}
