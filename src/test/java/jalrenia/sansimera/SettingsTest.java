/*
 * Robolectric tests for the settings screen and the premium purchase flow. Helpers drive the
 * SettingsFragment the way a user does, by clicking a preference or opening a list dialog and
 * tapping an entry, and idle the main looper after each step. The tests then check preferences,
 * alarms, the boot receiver's enabled state, broadcasts, started activities and toasts. Store
 * purchases are put in d_2.testPurchases before an activity is built, because a screen reads them
 * during setup. Static state in the holders and the fragment is reset around every test.
 */
package jalrenia.sansimera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.Purchase;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.facts.FactAdapter;
import app.facts.FactsDatabase;
import app.facts.FactsFragment;
import app.facts.feedback.FeedbackPrompt;
import app.facts.rating.RateDialog;
import app.state.AdHolder;
import app.state.BillingHolder;
import g.a.a.a.d_2;
import g.a.a.a.g_2;
import g.a.a.a.s;
import jalrenia.sansimera.MyPreferencesActivity.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * An acknowledged subscription purchase for remove.ads.sub as store JSON; the last purchase
     * test makes it unacknowledged by replacing its only "true".
     */
    private static final String SUB = "{\"productId\":\"remove.ads.sub\",\"purchaseToken\":\"t1\",\"acknowledged\":true}";
    private Application app;
    private SharedPreferences prefs;

    /** Settings screen that records each result reaching the app's purchases listener. */
    public static class RecordingSettings extends MyPreferencesActivity {
        /**
         * One entry per call to d, in call order, recorded before the inherited handling runs, so
         * behaviour is otherwise that of MyPreferencesActivity.
         */
        final List<g_2> results = new ArrayList<>();

        @Override
        public void d(g_2 result, List<Purchase> purchases) {
            results.add(result);
            super.d(result, purchases);
        }
    }

    @Before
    public void setUp() {
        // Registers the Firebase stub provider under its authority; its onCreate stores the
        // application context in g.c.d.w.g_2.applicationContext before any activity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "jalrenia.sansimera.firebaseinitprovider");
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Runs tearDown first so statics left by an earlier test class do not affect this one.
        tearDown();
    }

    @After
    public void tearDown() {
        TabActivity.alarmManager = null;
        TabActivity.alarmIntent = null;
        RateDialog.shouldShow = false;
        FeedbackPrompt.dismissed = false;
        AdHolder.interstitialAd = null;
        AdHolder.webViewOpens = 0;
        BillingHolder.isPremium = false;
        BillingHolder.skuDetails.clear();
        d_2.testPurchases.clear();
        SettingsFragment.orderChanged = false;
        SettingsFragment.showImages = true;
        FactsDatabase.newFirst = false;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsFragment settingsOf(MyPreferencesActivity activity) {
        // Idles first so the fragment transaction the activity posted has run; the fragment sits
        // in android.R.id.content and is found through the framework fragment manager.
        idle();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static SettingsFragment settings() {
        // Builds a new settings activity on each call, so it reads purchases and preferences as
        // they stand at that moment.
        return settingsOf(Robolectric.buildActivity(MyPreferencesActivity.class).setup().get());
    }

    private static void click(SettingsFragment f, String key) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
        // Idling runs any work the click posted, such as a dialog or a billing callback.
        idle();
    }

    /** Opens a list preference's dialog and taps entry i, as the user does. */
    private static void pick(SettingsFragment f, String key, int i) {
        // The click shows the dialog, and getDialog() returns null until then; entry i is then
        // passed as both position and id.
        click(f, key);
        ((AlertDialog) ((DialogPreference) f.findPreference(key)).getDialog()).getListView().performItemClick(null, i, i);
        idle();
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Robolectric records every sendBroadcast with the newest last; null means none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private static void assertWidgetUpdate(Intent sent) {
        assertEquals("jalrenia.sansimera.SCHEDULED_UPDATE", sent.getAction());
        assertEquals(CollectionWidget.class.getName(), sent.getComponent().getClassName());
    }

    private static int firstFactYear() {
        // Reads the static FactsFragment.recyclerView, so it only works once TabActivity has
        // created that fragment.
        return ((FactAdapter) FactsFragment.recyclerView.getAdapter()).facts.get(0).year;
    }

    /**
     * In ascending order 15 December starts at 533. Choosing entry 1 of the order list while
     * TabActivity is paused stores newFirst, and on resume the main list reloads starting at 2001.
     */
    @Test
    public void orderNewestFirstReloadsMainListsOnReturn() {
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        tab.get().dateSetListener.onDateSet(null, 2026, Calendar.DECEMBER, 15);
        idle();
        assertEquals(533, firstFactYear());
        tab.pause();
        pick(settings(), "list_preference_1", 1);
        assertTrue(prefs.getBoolean("newFirst", false));
        tab.resume();
        idle();
        assertEquals(2001, firstFactYear());
    }

    /**
     * Without purchases the widget category list is disabled. A fresh screen built after adding
     * the subscription enables it, entry 1 stores "births", and a widget update broadcast follows.
     */
    @Test
    public void widgetCategoryIsPremiumOnlyAndRefreshesTheWidget() throws Exception {
        assertFalse(settings().findPreference("widget_list_preference").isEnabled());
        d_2.testPurchases.add(new Purchase(SUB));
        SettingsFragment f = settings();
        pick(f, "widget_list_preference", 1);
        assertEquals("births", prefs.getString("widgetCategory", null));
        assertWidgetUpdate(lastBroadcast());
    }

    @Test
    public void darkThemeSwitchSetsNightMode() {
        SettingsFragment f = settings();
        // Each click toggles the switch; the stored flag and AppCompat's default night mode follow
        // it.
        click(f, "themeSwitch");
        assertTrue(prefs.getBoolean("isDarkThemed", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        click(f, "themeSwitch");
        assertFalse(prefs.getBoolean("isDarkThemed", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    private boolean alarmSet(ShadowAlarmManager alarms) {
        // True when any scheduled alarm targets AlarmReceiver, whatever its time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The switch starts on, so two clicks turn it off and back on. Turning it on schedules
     * AlarmReceiver and enables DeviceBootReceiver. Saving 21:30 in the time dialog stores both
     * fields and leaves exactly one alarm, at that time, so the earlier alarm is replaced rather
     * than joined. Turning the switch off cancels it and disables the boot receiver.
     */
    @Test
    public void notificationSwitchAndTimeScheduleTheAlarm() {
        SettingsFragment f = settings();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        PackageManager pm = app.getPackageManager();
        ComponentName boot = new ComponentName(app, DeviceBootReceiver.class);
        click(f, "notification_switch");
        click(f, "notification_switch");
        assertTrue(prefs.getBoolean("notification_switch", false));
        assertTrue(alarmSet(alarms));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(boot));

        TimePreference time = (TimePreference) f.findPreference("notification_time");
        click(f, "notification_time");
        // The picker is set directly; only the positive button saves its value.
        time.timePicker.setHour(21);
        time.timePicker.setMinute(30);
        ((AlertDialog) time.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(21, prefs.getInt("Notification_Hour", -1));
        assertEquals(30, prefs.getInt("Notification_Minute", -1));
        assertEquals(1, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getScheduledAlarms().get(0).triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        click(f, "notification_switch");
        assertFalse(prefs.getBoolean("notification_switch", true));
        assertFalse(alarmSet(alarms));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(boot));
    }

    @Test
    public void rateInviteAndImagesSwitch() {
        SettingsFragment f = settings();
        // The rate link may be a market: or a web store URL, both naming this package.
        click(f, "rateit");
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString(), rate.getDataString()
                .matches("(market://|https://play\\.google\\.com/store/apps/)details\\?id=jalrenia\\.sansimera"));
        click(f, "shareit");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=jalrenia.sansimera"));
        // Images default to on; the click stores false and also clears the static
        // SettingsFragment.showImages.
        click(f, "images_switch");
        assertFalse(prefs.getBoolean("images_switch", true));
        assertFalse(SettingsFragment.showImages);
    }

    /**
     * With the subscription present, setup marks isPremiumWithSub. The purchase is then removed,
     * as when a subscription lapses. Managing subscriptions opens the store page for this SKU and
     * package, and coming back, even with RESULT_CANCELED, rechecks purchases and clears the flag.
     */
    @Test
    public void returnFromManageSubscriptionDropsALapsedSubscription() throws Exception {
        d_2.testPurchases.add(new Purchase(SUB));
        MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        assertTrue(prefs.getBoolean("isPremiumWithSub", false));
        d_2.testPurchases.clear();
        click(settingsOf(activity), "manageSubs");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions?sku=remove.ads.sub&package=jalrenia.sansimera",
                page.getDataString());
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("isPremiumWithSub", true));
    }

    /**
     * For a free user goPremium passes d one result whose a is 3, starts no activity and leaves
     * both premium flags off; once a subscription exists, a new screen answers goPremium with a
     * toast instead.
     */
    @Test
    public void goPremiumIsRefusedForFreeUserAndToldToPremiumUser() throws Exception {
        RecordingSettings activity = Robolectric.buildActivity(RecordingSettings.class).setup().get();
        click(settingsOf(activity), "goPremium");
        assertEquals(1, activity.results.size());
        assertEquals(3, activity.results.get(0).a);
        assertFalse(prefs.getBoolean("isPremiumWithSub", false));
        assertFalse(BillingHolder.isPremium);
        assertNull(shadowOf(app).getNextStartedActivity());

        d_2.testPurchases.add(new Purchase(SUB));
        click(settings(), "goPremium");
        assertEquals("Είστε ήδη premium χρήστης", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The free layout has the ad container. Passing d s.k and an unacknowledged copy of the
     * subscription stores the premium flag, shows a toast, sets BillingHolder.isPremium and
     * refreshes the widget. On the next resume the activity finishes and starts TabActivity again.
     * With the stored flag removed, the new activity finds the purchase in the store list,
     * restores isPremiumWithSub and hasCheckForPremium, and lays out without the ad container.
     */
    @Test
    public void purchaseIsAcknowledgedAndRestoredIntoTheProLayout() throws Exception {
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        assertNotNull(tab.get().findViewById(R.id.ad_view_container));
        Purchase bought = new Purchase(SUB.replace("true", "false"));
        d_2.testPurchases.add(bought);
        tab.get().d(s.k, new ArrayList<>(Arrays.asList(bought)));
        assertTrue(prefs.getBoolean("isPremiumWithSub", false));
        assertEquals("Είστε Pro", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingHolder.isPremium);
        assertWidgetUpdate(lastBroadcast());

        tab.pause().resume();
        assertTrue(tab.get().isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), restart.getComponent().getClassName());
        // as after a reinstall: only the store knows of the subscription
        prefs.edit().remove("isPremiumWithSub").commit();
        TabActivity next = Robolectric.buildActivity(TabActivity.class, restart).setup().get();
        assertTrue(prefs.getBoolean("isPremiumWithSub", false));
        assertTrue(prefs.getBoolean("hasCheckForPremium", false));
        assertNull(next.findViewById(R.id.ad_view_container));
    }

    /**
     * A stored premium flag with no purchase behind it is cleared during setup. goPremium is then
     * clicked four times while the client's h and k fields and the cached SKU details change. Only
     * three results reach d, in the order s.n, s.g, then one whose a is 3, so one of the four
     * clicks ends without a call to d.
     */
    @Test
    public void buyRefusalOrderAndRestoreWithoutPurchases() {
        prefs.edit().putBoolean("isPremiumWithSub", true).commit();
        RecordingSettings activity = Robolectric.buildActivity(RecordingSettings.class).setup().get();
        assertFalse(prefs.getBoolean("isPremiumWithSub", true));
        SettingsFragment f = settingsOf(activity);
        // The billing client here is the d_2 stub, so its fields can be switched between clicks.
        d_2 client = (d_2) BillingHolder.billingClient;
        client.h = false;
        client.k = false;
        click(f, "goPremium");
        client.h = true;
        click(f, "goPremium");
        client.k = true;
        click(f, "goPremium");
        BillingHolder.skuDetails.clear();
        click(f, "goPremium");
        assertEquals(3, activity.results.size());
        assertSame(s.n, activity.results.get(0));
        assertSame(s.g, activity.results.get(1));
        assertEquals(3, activity.results.get(2).a);
    }
}
