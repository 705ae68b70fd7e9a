/*
 * Robolectric tests for the app's background side: the daily notification from AlarmReceiver,
 * alarm scheduling at boot, the CollectionWidget refresh, the rows WidgetService builds, and the
 * first-run copy of the bundled facts database. Most tests call prepared() to put the database in
 * place. They then either edit it with sql() or load a day into a FactsDatabase and pass it to the
 * widget through the static TabActivity.database. Preferences are written with setPrefs() before
 * the code under test reads them, and alarms, notifications and widget views are read back through
 * Robolectric shadows.
 */
package jalrenia.sansimera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.facts.Fact;
import app.facts.FactsDatabase;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Today's key in the form the loadFacts calls below use, e.g. "15_Δεκεμβρίου" on 15 December:
     * the day without padding and the Greek month name, joined by an underscore.
     */
    private final String today = new SimpleDateFormat("d_MMMM", new Locale("el", "GR")).format(new Date());
    /**
     * Used to work out the expected years-ago text; e.g. in 2025 the 533 fact reads 1492.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * These static fields outlive a single test, so they are cleared both before and after each
     * one; otherwise an alarm manager, loaded database or newest-first order set by one test would
     * carry into the next.
     */
    @Before
    @After
    public void reset() {
        TabActivity.alarmManager = null;
        TabActivity.database = null;
        FactsDatabase.newFirst = false;
    }

    /**
     * Copies the bundled database into place (see the last test); sql() needs this to have run,
     * since it opens the file without creating it.
     */
    private FactsDatabase prepared() throws Exception {
        FactsDatabase db = new FactsDatabase(app);
        db.prepareDatabase();
        return db;
    }

    private void sql(String statement, Object... args) {
        // Opens the copied file directly, apart from FactsDatabase, so rows can be changed behind
        // its back; the ? placeholders are bound from args in order.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(FactsDatabase.DATABASE_PATH + FactsDatabase.DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(statement, args);
        db.close();
    }

    private static List<Integer> years(List<Fact> facts) {
        List<Integer> years = new ArrayList<>();
        for (Fact f : facts) years.add(f.year);
        return years;
    }

    private void setPrefs(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // Picks the typed setter from the value's class; anything not a String or Integer is cast
        // to Boolean, so any other type throws ClassCastException.
        if (value instanceof String) e.putString(key, (String) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else e.putBoolean(key, (Boolean) value);
        // commit() writes synchronously, so the receiver or service called next already sees the
        // value.
        e.commit();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String row(RemoteViewsService.RemoteViewsFactory factory, int i) {
        // Inflates row i against a throwaway parent and joins the year, years-ago and text fields
        // with "|"; empty fields add nothing, so a text-only row gives "||text".
        View v = factory.getViewAt(i).apply(app, new FrameLayout(app));
        return text(v, R.id.widgetYear) + "|" + text(v, R.id.widgetCalculatedYear) + "|" + text(v, R.id.widgetText);
    }

    /**
     * With no fact for today, the notification falls back to a fixed title and text and opens
     * TabActivity. Once a fact exists, a second delivery replaces notification 0 rather than
     * adding one, puts the year in the title and strips the link markup from both the short and
     * the expanded text.
     */
    @Test
    public void dailyNotificationShowsFallbackThenTodaysFact() throws Exception {
        prepared();
        // Removes today's rows so the fallback path is taken whatever day the test runs.
        sql("DELETE FROM Facts WHERE date = ?", today);
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.onReceive(app, new Intent(app, AlarmReceiver.class));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("Σαν Σήμερα", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Μάθετε τι έγινε σαν σήμερα στην ιστορία", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(TabActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        sql("INSERT INTO Facts (year, description, date) VALUES (1821, ?, ?)", "Η <a href=\"sansimera://x\">Επανάσταση</a>", today);
        receiver.onReceive(app, new Intent(app, AlarmReceiver.class));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        n = shadowOf(nm).getNotification(0);
        assertEquals("Σαν Σήμερα το 1821", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Η Επανάσταση", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Η Επανάσταση", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /**
     * The notification time is set two minutes in the past, so the daily alarm must roll over to
     * tomorrow: at 10:00 the prefs hold 09:58 and the alarm is about 23h58m away, inside the
     * one-day window checked below, with the same hour and minute. notification_switch is never
     * set, so the notification alarm being scheduled shows it defaults to on.
     */
    @Test
    public void bootSchedulesWidgetRefreshAndDailyNotification() {
        long now = System.currentTimeMillis();
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.MINUTE, -2);
        setPrefs("Notification_Hour", passed.get(Calendar.HOUR_OF_DAY));
        setPrefs("Notification_Minute", passed.get(Calendar.MINUTE));
        // Sent as a real broadcast, so it reaches whatever the manifest registers for boot; idling
        // the main looper delivers it before the alarms are read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            // The two alarms are told apart by target: the daily repeating one for AlarmReceiver,
            // and the widget refresh, a broadcast to CollectionWidget with the custom update
            // action.
            if (sent.getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                assertEquals(passed.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
                assertEquals(passed.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
            } else {
                assertEquals("jalrenia.sansimera.SCHEDULED_UPDATE", sent.getAction());
                assertEquals(CollectionWidget.class.getName(), sent.getComponent().getClassName());
            }
        }
    }

    /**
     * Here the receiver is called directly; with notifications off only the widget refresh is
     * scheduled.
     */
    @Test
    public void bootWithNotificationsOffSchedulesOnlyWidgetRefresh() {
        setPrefs("notification_switch", false);
        new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(CollectionWidget.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void widgetShowsDateCategoryListAndRefreshesEveryHalfHour() throws Exception {
        long now = System.currentTimeMillis();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Adding the widget runs its update, which must already schedule the next refresh about 30
        // minutes ahead; the delta allows a minute of elapsed time.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(CollectionWidget.class, R.layout.collection_widget);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 30 * 60_000, alarm.triggerAtTime, 60_000);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        new AppWidgetHostView(app).addView(widget);
        // Set before the alarm fires so the refresh it triggers reads the new category.
        setPrefs("widgetCategory", "deaths");
        alarms.fireAlarm(alarm);
        // Firing only sends the broadcast; idling delivers it to CollectionWidget.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today.replace("_", " "), text(widget, R.id.widgetDateText));
        assertEquals("Θάνατοι", text(widget, R.id.widgetcategory));
        ListView list = widget.findViewById(R.id.widget_list);
        int last = list.getAdapter().getCount() - 1;
        assertEquals("Κάντε κλικ για περισσότερα...", text(list.getAdapter().getView(last, null, list), R.id.widgetText));
        assertNotNull("no refresh scheduled after the alarm fired", alarms.peekNextScheduledAlarm());
    }

    /**
     * 15 December has 12 facts, shared through TabActivity.database, where WidgetService reads
     * them. A free user gets nine facts plus the "more" row, 10 in all. After isPremiumWithSub is
     * set and the data reloaded, all 12 facts show with no "more" row, so row 11 is 2001.
     */
    @Test
    public void widgetRowsNinePlusMoreForFreeAllForPremium() throws Exception {
        FactsDatabase db = prepared();
        db.loadFacts("15_Δεκεμβρίου");
        TabActivity.database = db;
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        factory.onCreate();
        assertEquals(10, factory.getCount());
        assertTrue(row(factory, 0).startsWith("533|" + (year - 533) + " χρόνια πριν|"));
        assertEquals("||Κάντε κλικ για περισσότερα...", row(factory, 9));
        setPrefs("isPremiumWithSub", true);
        factory.onDataSetChanged();
        assertEquals(12, factory.getCount());
        assertTrue(row(factory, 11).startsWith("2001|"));
    }

    /**
     * isPremium alone also unlocks the full list. The first 1 January fact shows as "45 π.Χ." and
     * is counted year + 45 years back. A fact from last year gets the singular "1 χρόνο πριν" and
     * loses its link markup in the widget, while the entry in db.facts keeps its HTML. The test
     * thus checks that the widget does not edit the app's list.
     */
    @Test
    public void widgetRowsWordCodesBcAndOneYear() throws Exception {
        FactsDatabase db = prepared();
        db.loadFacts("1_Ιανουαρίου");
        TabActivity.database = db;
        setPrefs("isPremium", true);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(new Intent());
        // Appended after the factory is made but before onCreate, so onCreate's read of the list
        // includes it as the last fact, row 4.
        db.facts.add(new Fact(year - 1, "<a href=\"sansimera://x\">x</a>"));
        factory.onCreate();
        assertTrue(row(factory, 0).startsWith("45 π.Χ.|" + (year + 45) + " χρόνια πριν|"));
        assertEquals((year - 1) + "|1 χρόνο πριν|x", row(factory, 4));
        assertEquals("the app's list lost its link", "<a href=\"sansimera://x\">x</a>", db.facts.get(4).description);
        // The giortes rows show a heading in the year column and an empty years-ago field; after
        // another day is loaded, onDataSetChanged makes the rows follow the database's current
        // lists.
        setPrefs("widgetCategory", "giortes");
        factory.onDataSetChanged();
        assertTrue(row(factory, 0).startsWith("Γιορτάζουν||"));
        assertTrue(row(factory, 1).startsWith("Ορθόδοξη Εκκλησία||"));
        assertTrue(row(factory, 2).startsWith("Αργία||"));
        db.loadFacts("15_Δεκεμβρίου");
        factory.onDataSetChanged();
        assertTrue(row(factory, 0).startsWith("Κόσμος||"));
    }

    /**
     * First run copies the bundled SanSimera16.sqlite byte for byte into the app's databases
     * folder. A day's facts come back in ascending year order, and newFirst reverses exactly that
     * order on the next load. The giortes list keeps its own order rather than sorting by year,
     * and the same load fills births and deaths, here with 4 and 3 entries.
     */
    @Test
    public void databaseCopiedOnFirstRunAndListsOrdered() throws Exception {
        File copy = new File(app.getApplicationInfo().dataDir + "/databases/SanSimera16.sqlite");
        // Proves the copy compared below was made by prepareDatabase, not left from before.
        assertFalse(copy.exists());
        FactsDatabase db = prepared();
        try (InputStream asset = app.getAssets().open("SanSimera16.sqlite")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        List<Integer> asc = years(db.loadFacts("15_Δεκεμβρίου"));
        assertEquals(Arrays.asList(533, 1791, 1914, 1939, 1961, 1964, 1965, 1970, 1973, 1993, 1995, 2001), asc);
        assertEquals(Arrays.asList(9998, 9996, 9999), years(db.giortes));
        FactsDatabase.newFirst = true;
        List<Integer> desc = years(db.loadFacts("15_Δεκεμβρίου"));
        java.util.Collections.reverse(asc);
        assertEquals(asc, desc);
        assertEquals(4, db.births.size());
        assertEquals(3, db.deaths.size());
    }
}
