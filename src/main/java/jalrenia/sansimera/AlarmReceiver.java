/*
 * Posts a notification with one random fact for today's date, loaded from FactsDatabase under a
 * key built from the day and the Greek month name. If no fact can be picked, a generic built-in
 * fact and a title without a year are shown instead. Tapping the notification opens TabActivity.
 */
package jalrenia.sansimera;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import app.facts.Fact;
import app.facts.FactsDatabase;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Set by the catch block when the fact list could not be sampled, read once when choosing the
     * title, then reset to false for the next broadcast.
     */
    public boolean usedFallback = false;
    @Override
    public void onReceive(Context context, Intent intent){
        Locale locale  = new Locale("el", "GR");
        SimpleDateFormat sdf = new SimpleDateFormat("d_MMMM", locale);
        FactsDatabase database = new FactsDatabase(context);
        Calendar calendar = Calendar.getInstance();
        // The key has the form "d_MMMM" in Greek, so the 5th of a month gives "5_" followed by the
        // month name.
        database.loadFacts(sdf.format(calendar.getTime()));
        Fact fact = new Fact(123, "Μάθετε τι έγινε σαν σήμερα στην ιστορία");     //Fall-back fact
        try {
            // Random.nextInt(0) throws IllegalArgumentException, so an empty list lands in the
            // catch block and the fallback fact is kept.
            fact = database.facts.get(new Random().nextInt(database.facts.size()));
        } catch (IllegalArgumentException e) {
            Log.d("RandomFact", "Couldnt get the random fact from the list, possible empty list");
            usedFallback = true;
        }

        // Start the app using a Pending Intent
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, TabActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The same id is used both for the builder and for the channel created below, so on newer
        // systems the notification goes to that channel.
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        final String notificationTitle;
        if(usedFallback){
            notificationTitle = "Σαν Σήμερα";
            usedFallback = false;
        }else {
            // A fact with year 1821, for example, gives the title "Σαν Σήμερα το 1821".
            notificationTitle = "Σαν Σήμερα το " + Integer.toString(fact.year);
        }
        // Build and issue the notification.
        builder.setContentTitle(notificationTitle);
        // Style the notification
        String text = fact.description.replaceAll("\\<.*?>","");
        text = text.replaceAll("</a>","");
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_stat_test);
        builder.setContentIntent(contentIntent);
        Bitmap image = ((BitmapDrawable)context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // On older versions setLargeIcon scales the icon down to the maximum notification icon size.
        builder.setLargeIcon(image);
        //Παίρνω το χρώμα και το δίνω σαν το χρώμα του app
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(fact.description.replaceAll("\\<.*?>","").replaceAll("</a>", ""));
        //For big text
        builder.setStyle(bigStyle);

        Uri ringing = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(ringing);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward; creating a channel that already
        // exists is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null)
        {
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        // A fixed id of 0 means each new fact replaces the previous notification from this
        // receiver rather than stacking.
        notificationManager.notify(0, builder.build());
    }
}
