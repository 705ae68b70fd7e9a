/*
 * Runs the main screen end to end under Robolectric with fixed inputs. Most tests open on 15
 * December 2026 through the date listener so row counts are known. They then click buttons, menus,
 * dialogs, links and share, and read the results from the four fragments' static RecyclerViews,
 * the apprater preferences, the clipboard, started intents and shadows. setUp clears the static
 * state the app keeps between activities, and row builds holders without layout so any position
 * can be checked.
 */
package jalrenia.sansimera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.facts.BirthsFragment;
import app.facts.DeathsFragment;
import app.facts.FactAdapter;
import app.facts.FactsDatabase;
import app.facts.FactsFragment;
import app.facts.HolidaysFragment;
import app.facts.feedback.FeedbackPrompt;
import app.facts.rating.RateDialog;
import app.state.AdHolder;
import app.state.BillingHolder;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The test run does not create manifest providers, so the Firebase one is set up by hand
        // before each activity starts. The static fields below would otherwise keep values from an
        // earlier test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "jalrenia.sansimera.firebaseinitprovider");
        TabActivity.alarmManager = null;
        RateDialog.shouldShow = false;
        FeedbackPrompt.dismissed = false;
        AdHolder.interstitialAd = null;
        AdHolder.webViewOpens = 0;
        BillingHolder.isPremium = false;
        FactsDatabase.newFirst = false;
        MyPreferencesActivity.SettingsFragment.orderChanged = false;
        // Emptying testPurchases keeps the premium state set in bannerOnlyForNonPremium from
        // reaching other tests.
        g.a.a.a.d_2.testPurchases.clear();
    }

    private TabActivity start() {
        TabActivity a = Robolectric.buildActivity(TabActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixing the date through the activity's own listener makes row counts independent of the day
     * the tests run; start() keeps today's date instead.
     */
    private static TabActivity on15Dec() {
        TabActivity a = Robolectric.buildActivity(TabActivity.class).setup().get();
        a.dateSetListener.onDateSet(null, 2026, Calendar.DECEMBER, 15);
        idle();
        return a;
    }

    // Robolectric's TextSwitcher may put the new text in either child, so both are read
    private static String shown(TabActivity a) {
        // The result reads "first|second prev next", so assertShown can find the date anywhere and
        // the two button texts at the end.
        return ((TextView) a.currentDate.getChildAt(0)).getText() + "|" + ((TextView) a.currentDate.getChildAt(1)).getText()
                + " " + a.previousButton.getText() + " " + a.forwardButton.getText();
    }

    private static void assertShown(TabActivity a, String date, String buttons) {
        assertTrue(shown(a), shown(a).contains(date) && shown(a).endsWith(" " + buttons));
    }

    private static int[] counts() {
        // The order is facts, births, deaths, holidays, and each count includes the feedback row
        // when it is shown.
        return new int[]{FactsFragment.recyclerView.getAdapter().getItemCount(),
                BirthsFragment.recyclerView.getAdapter().getItemCount(),
                DeathsFragment.recyclerView.getAdapter().getItemCount(),
                HolidaysFragment.recyclerView.getAdapter().getItemCount()};
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // Creating and binding a holder directly needs no layout pass, so rows off screen can be
        // read as well.
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
        ad.bindViewHolder(h, i);
        return h;
    }

    private SharedPreferences rater() {
        // Mode 0 is MODE_PRIVATE, and this is the same file that FeedbackPrompt.dismiss writes to.
        return app.getSharedPreferences("apprater", 0);
    }

    @Test
    public void mainScreenShowsFourTabsForTheDate() {
        TabActivity a = on15Dec();
        String[] titles = {"Γεγονότα", "Γεννήσεις", "Θάνατοι", "Αργίες & Εορτές"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], a.tabLayout.getTabAt(i).getText().toString());
        // The buttons show the neighbouring day numbers, 14 and 16 around the 15th, and the four
        // tabs hold 12, 4, 3 and 3 rows on that date.
        assertShown(a, "15 Δεκεμβρίου", "14 16");
        assertArrayEquals(new int[]{12, 4, 3, 3}, counts());
    }

    @Test
    public void previousAndNextDayReloadTheLists() {
        TabActivity a = on15Dec();
        a.forwardButton.performClick();
        assertShown(a, "16 Δεκεμβρίου", "15 17");
        // Moving one day reloads all four lists at once: the 16th gives 4, 3, 1, 2, and the 14th
        // gives 1, 1, 1 and an empty holidays tab.
        assertArrayEquals(new int[]{4, 3, 1, 2}, counts());
        a.previousButton.performClick();
        a.previousButton.performClick();
        assertShown(a, "14 Δεκεμβρίου", "13 15");
        assertArrayEquals(new int[]{1, 1, 1, 0}, counts());
    }

    @Test
    public void datePickerOnTheDateReloadsTheLists() {
        TabActivity a = on15Dec();
        a.currentDate.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The picker opens on the shown day, and confirming the 16th must give the same result as
        // the forward button.
        assertEquals(15, d.getDatePicker().getDayOfMonth());
        d.updateDate(2026, Calendar.DECEMBER, 16);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertShown(a, "16 Δεκεμβρίου", "15 17");
        assertArrayEquals(new int[]{4, 3, 1, 2}, counts());
    }

    @Test
    public void refreshShowsTodayOrGoesBackToIt() {
        TabActivity a = start();
        String today = ((TextView) a.currentDate.getCurrentView()).getText().toString();
        String buttons = a.previousButton.getText() + " " + a.forwardButton.getText();
        int[] todays = counts();
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        // On today the refresh item only confirms the date in a toast. Away from today, it jumps
        // back with today's buttons and counts.
        assertEquals("Σήμερα είναι: " + today, ShadowToast.getTextOfLatestToast());
        a.previousButton.performClick();
        a.previousButton.performClick();
        assertFalse(shown(a).contains(today));
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertShown(a, today, buttons);
        assertArrayEquals(todays, counts());
    }

    @Test
    public void settingsMenuOpensPreferences() {
        TabActivity a = start();
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals(MyPreferencesActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private String share(TabActivity a, RecyclerView rv) {
        ((FactAdapter.FactHolder) row(rv, 0)).shareButton.performClick();
        String clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(clip, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(clip.startsWith("15 Δεκεμβρίου "));
        return clip;
    }

    @Test
    public void shareUsesTheWordingOfTheSelectedTab() {
        TabActivity a = on15Dec();
        assertFalse(share(a, FactsFragment.recyclerView).contains("γεννήθηκε"));
        a.tabLayout.getTabAt(1).select();
        idle();
        // Only the births tab's share adds "γεννήθηκε:", so the wording follows the tab the row
        // came from.
        assertTrue(share(a, BirthsFragment.recyclerView).contains("γεννήθηκε:"));
    }

    @Test
    public void feedbackRowAsksTwiceAndStaysDismissed() {
        // Nine earlier launches make this the tenth, which sets shouldShow. The facts tab
        // therefore gains one row: 12 facts plus the feedback row give 13.
        rater().edit().putLong("launch_count", 9).commit();
        TabActivity a = on15Dec();
        assertTrue(RateDialog.shouldShow);
        assertEquals(13, FactsFragment.recyclerView.getAdapter().getItemCount());
        FactAdapter.FeedbackHolder f = (FactAdapter.FeedbackHolder) row(FactsFragment.recyclerView, 0);
        String question = f.questionView.getText().toString();
        // The first yes only changes the question and keeps both buttons. The no that follows
        // hides yes and stores dontshowagain.
        f.yesButton.performClick();
        assertNotEquals(question, f.questionView.getText().toString());
        assertEquals(View.VISIBLE, f.noButton.getVisibility());
        assertFalse(rater().getBoolean("dontshowagain", false));
        f.noButton.performClick();
        assertEquals(View.GONE, f.yesButton.getVisibility());
        assertTrue(rater().getBoolean("dontshowagain", false));
        // After changing day and back, the adapter in place is a new one that sees the dismissal,
        // so the row is gone.
        a.forwardButton.performClick();
        a.previousButton.performClick();
        assertEquals(12, FactsFragment.recyclerView.getAdapter().getItemCount());
        assertTrue(row(FactsFragment.recyclerView, 0) instanceof FactAdapter.FactHolder);
    }

    @Test
    public void linkOpensWebViewAndBackFinishesIt() {
        TabActivity a = on15Dec();
        URLSpan link = null;
        TextView desc = null;
        for (int i = 0; link == null; i++) {
            desc = ((FactAdapter.FactHolder) row(FactsFragment.recyclerView, i)).descriptionView;
            URLSpan[] spans = ((Spanned) desc.getText()).getSpans(0, desc.length(), URLSpan.class);
            if (spans.length > 0) link = spans[0];
        }
        link.onClick(desc);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertTrue(view.getDataString().startsWith("sansimera://"));
        assertEquals(WebViewActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, view).setup().get();
        assertEquals(view.getDataString().replace("sansimera://", "https://"),
                shadowOf(w.wview).getLastLoadedUrl());
        shadowOf(w.wview).setCanGoBack(true);
        // With history, Back goes back once and leaves the activity open; without history, Back
        // finishes it. Both key halves are sent the second time, since the platform acts on Back
        // at key up after a tracked key down.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(w.wview).getGoBackInvocations());
        assertFalse(w.isFinishing());
        shadowOf(w.wview).setCanGoBack(false);
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(w.isFinishing());
    }

    @Test
    public void interstitialOnEveryThirdWebViewOpen() {
        start();
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("sansimera://el.wikipedia.org/wiki/X"));
        for (int n = 1; n <= 3; n++) {
            // start() runs first so an ad is held before the first open.
            g.c.b.b.a.x.a ad = AdHolder.interstitialAd;
            Robolectric.buildActivity(WebViewActivity.class, open).create();
            // Opens 1 and 2 neither show nor replace the held ad. Open 3 shows it and a new one
            // takes its place, and that one is still unshown after the loop.
            assertEquals("open " + n, n == 3, ad.shown);
            assertEquals(n == 3, AdHolder.interstitialAd != ad);
        }
        assertNotNull(AdHolder.interstitialAd);
        assertFalse(AdHolder.interstitialAd.shown);
    }

    @Test
    public void bannerOnlyForNonPremium() throws Exception {
        FrameLayout box = start().findViewById(R.id.ad_view_container);
        assertTrue(box.getChildAt(0) instanceof g.c.b.b.a.j_2);
        // An acknowledged remove.ads.sub purchase before the next launch removes the ad container
        // from that activity's layout entirely, not just its banner.
        g.a.a.a.d_2.testPurchases.add(new com.android.billingclient.api.Purchase(
                "{\"productId\":\"remove.ads.sub\",\"purchaseToken\":\"t1\",\"acknowledged\":true}"));
        assertNull(start().findViewById(R.id.ad_view_container));
    }

    @Test
    public void launchesAreCountedAndFirstRunSetsDefaults() {
        start();
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        // The first launch stores firstTime, an 8:00 notification time and one daily repeating
        // alarm to AlarmReceiver at hour 8.
        assertTrue(p.getBoolean("firstTime", false));
        assertEquals(8, p.getInt("Notification_Hour", -1));
        assertEquals(0, p.getInt("Notification_Minute", -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        // launch_count rises once per start, and date_firstlaunch keeps its first value. Once
        // dontshowagain is stored, launches stop being counted.
        assertEquals(1, rater().getLong("launch_count", 0));
        long first = rater().getLong("date_firstlaunch", 0);
        assertTrue(first > 0);
        start();
        assertEquals(2, rater().getLong("launch_count", 0));
        assertEquals(first, rater().getLong("date_firstlaunch", 0));
        assertFalse(RateDialog.shouldShow);
        rater().edit().putBoolean("dontshowagain", true).commit();
        start();
        assertEquals(2, rater().getLong("launch_count", 0));
    }

    @Test
    public void rowsWordBcYearsAndFeastCodes() {
        TabActivity a = start();
        a.dateSetListener.onDateSet(null, 2026, Calendar.JANUARY, 1);
        FactAdapter.FactHolder bc = (FactAdapter.FactHolder) row(FactsFragment.recyclerView, 0);
        // A year of 45 BC shows as "45 π.Χ.", and its elapsed text adds 45 to the current year.
        // The holidays rows of 1 January show three code labels with empty elapsed texts.
        assertEquals("45 π.Χ./" + (Calendar.getInstance().get(Calendar.YEAR) + 45) + " χρόνια πριν", bc.yearView.getText() + "/" + bc.labelView.getText());
        StringBuilder feasts = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            FactAdapter.FactHolder h = (FactAdapter.FactHolder) row(HolidaysFragment.recyclerView, i);
            feasts.append(h.yearView.getText()).append('/').append(h.labelView.getText()).append(';');
        }
        assertEquals("Γιορτάζουν/;Ορθόδοξη Εκκλησία/;Αργία/;", feasts.toString());
    }

    @Test
    public void promptIsDueFromTheTenthLaunchOrAfterFiveDays() {
        // Eight earlier launches make this the ninth, which is not yet due, while nine, in the
        // feedback test, make it due. Four days since the first launch are not enough and six are,
        // with each day counted as 86,400,000 ms.
        long[][] cases = {{8, 0, 0}, {0, 4, 0}, {0, 6, 1}}; // launches before, days since the first, due
        for (long[] c : cases) {
            RateDialog.shouldShow = false;
            rater().edit().putLong("launch_count", c[0])
                    .putLong("date_firstlaunch", c[1] == 0 ? 0 : System.currentTimeMillis() - c[1] * 86_400_000L).commit();
            start();
            assertEquals(c[1] + " days", c[2] == 1, RateDialog.shouldShow);
        }
    }

    @Test
    public void bannerSizeFollowsScreenWidthBandsAndHeightCap() {
        String[][] cases = {{"w700dp-h800dp", "700x87"}, {"w640dp-h800dp", "640x81"}, {"w600dp-h800dp", "600x77"},
                {"w480dp-h800dp", "480x68"}, {"w411dp-h731dp", "411x64"}, {"w700dp-h400dp", "700x60"}, {"w411dp-h300dp", "411x50"}};
        for (String[] c : cases) {
            // setQualifiers changes the screen size before each start. The banner keeps the full
            // width in dp, and its height grows with width, from 64 at 411 to 87 at 700, but drops
            // to 60 or 50 on the two short screens.
            RuntimeEnvironment.setQualifiers(c[0]);
            FrameLayout box = start().findViewById(R.id.ad_view_container);
            g.c.b.b.a.f_2 size = ((g.c.b.b.a.j_2) box.getChildAt(0)).adSize;
            assertEquals(c[0], c[1], size.width + "x" + size.height);
        }
    }
}
