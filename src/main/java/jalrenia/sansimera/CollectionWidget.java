/*
 * Refreshes every instance of the home-screen widget with today's date, a category label and a
 * list filled by WidgetService. It also keeps the widget up to date on its own: scheduleUpdate
 * sets a one-time exact alarm that sends SCHEDULED_UPDATE back to this provider. onReceive then
 * schedules the next alarm and calls onUpdate again, so the widget refreshes about every 30
 * minutes. The stored widgetCategory preference, shared with the settings screen, decides which
 * label is shown.
 */
package jalrenia.sansimera;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CollectionWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            String category = "";
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.collection_widget);
            Locale locale = new Locale("el", "GR");
            SimpleDateFormat sdf = new SimpleDateFormat("d_MMMM", locale);
            Calendar calendar = Calendar.getInstance();
            String currentDate = sdf.format(calendar.getTime());

            // For example, "5_" plus the month becomes "5 " plus the month, so the date reads
            // naturally on the widget.
            updateViews.setTextViewText(R.id.widgetDateText, currentDate.replace("_", " "));

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String preferredCategory = prefs.getString("widgetCategory", "facts");

            // The position of default does not change which case matches: "births" still reaches
            // its own case, while "facts", a missing value or any unknown value gets "Γεγονότα".
            switch (preferredCategory){
                case "giortes":
                    category = "Εορτές";
                    break;
                case "deaths":
                    category = "Θάνατοι";
                    break;
                default:
                    category = "Γεγονότα";
                    break;
                case "births":
                    category = "Γεννήσεις";
                    break;
            }

            updateViews.setTextViewText(R.id.widgetcategory, category);

            //update collectionfacts
            updateViews.setRemoteAdapter(R.id.widget_list, new Intent(context, WidgetService.class));

            // Also open the activity from the widget
            Intent launchIntent = new Intent(context, TabActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every
            // widget instance.
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.widget_layout_main, launchPendingIntent);

            //Set up collection widget
            updateViews.setPendingIntentTemplate(R.id.widget_list, launchPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, updateViews);
            // This tells the list's factory to reload its data, so the list changes along with the
            // header.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list);
        }

        //first check if there is a pendingIntent already, if not, schedule it
        boolean isWorking = (PendingIntent.getBroadcast(context, 0, new Intent(context, CollectionWidget.class).setAction("jalrenia.sansimera.SCHEDULED_UPDATE"), PendingIntent.FLAG_NO_CREATE) != null);

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. The check only
        // matches if the intent uses the same component, action and request code 0 as in
        // scheduleUpdate.
        if(!(isWorking)){
            scheduleUpdate(context);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * The alarm is one-shot rather than repeating, so each firing must schedule the next one.
     * Otherwise refreshes stop after the first alarm.
     */
    public static void scheduleUpdate(Context context){
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, CollectionWidget.class);
        intent.setAction("jalrenia.sansimera.SCHEDULED_UPDATE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        // Schedule the next update 30 minutes from now
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 30);

        // RTC_WAKEUP wakes the device at the set wall-clock time, so the refresh happens even
        // while the device is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    @Override
    public void onEnabled(Context context) {
    }
    @Override
    public void onDisabled(Context context) {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the custom alarm action is handled here; the normal widget broadcasts are passed to
        // super below.
        if (intent.getAction().equals("jalrenia.sansimera.SCHEDULED_UPDATE")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The fired alarm's PendingIntent still exists, so onUpdate would not schedule the next
            // refresh: schedule it here.
            scheduleUpdate(context);
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, CollectionWidget.class)));
        }
        // The base class sends the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled.
        super.onReceive(context, intent);
    }

}
