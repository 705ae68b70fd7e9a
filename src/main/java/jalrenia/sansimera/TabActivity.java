/*
 * Runs the app's main screen: it applies theme, orientation and premium layout from preferences,
 * reads remote config defaults from XML, sizes and requests a banner for non-premium users, then
 * builds four tabs of entries for one chosen day. The shown day lives in three Calendar fields
 * (today, dayBefore, dayAfter) that the refresh menu item and dateSetListener move together. Each
 * move is followed by relabelling the header and buttons and calling reloadLists, which pulls that
 * day's rows from the static database and swaps the adapter on each tab's static recyclerView.
 * scheduleNotifications sets a daily repeating alarm from the stored hour and minute and is also
 * called by TimePreference.
 */
package jalrenia.sansimera;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.volley.RequestQueue;
import g.c.b.b.b.j.f_2;
import g.c.b.b.e.a.em;
import g.c.d.w.e_2;
import g.c.d.w.g_2;
import g.c.d.w.h_2;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.facts.BirthsFragment;
import app.facts.DeathsFragment;
import app.facts.FactAdapter;
import app.facts.FactsDatabase;
import app.facts.FactsFragment;
import app.facts.HolidaysFragment;
import app.facts.NextDateClickListener;
import app.facts.NoOpCallback;
import app.facts.PreviousDateClickListener;
import app.facts.ShowDatePickerClickListener;
import app.facts.TextViewFactory;
import app.facts.rating.RateDialog;
import app.state.BillingHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TabActivity extends AdActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.CurrentDate)
    public TextSwitcher currentDate;
    @BindView(R.id.forwardButton)
    public Button forwardButton;
    @BindView(R.id.previousButton)
    public Button previousButton;

    /**
     * Used for every date format here and made the process default locale in onCreate.
     */
    public static final Locale greekLocale = new Locale("el", "GR");

    /**
     * Static and set once in onCreate from the device clock; the date picker and refresh leave it
     * unchanged.
     */
    public static int currentYear;

    /**
     * Static and replaced on each onCreate; reloadLists needs it to be prepared first.
     */
    public static FactsDatabase database;

    public TabPagerAdapter pagerAdapter;

    /******************************
     * ANALYTICS
     ********************************/
    public FirebaseAnalytics analytics;

    public static RequestQueue appHelper;

    /******************************
     * NOTIFICATIONS
     ********************************/
    public static AlarmManager alarmManager;
    /**
     * Both are set only by scheduleNotifications; onCreate treats a null alarmManager as no alarm
     * scheduled yet in this process.
     */
    public static PendingIntent alarmIntent;

    /******************************
     * Calendar Navigation
     ********************************/

    public Calendar today;
    /**
     * Kept one day before and one day after today; every place that moves today also resets these
     * two and shifts them by -1 and +1.
     */
    public Calendar dayBefore;
    public Calendar dayAfter;

    public final String[] greekMonthNames = {"", "_Ιανουαρίου", "_Φεβρουαρίου", "_Μαρτίου", "_Απριλίου",
            "_Μαΐου", "_Ιουνίου", "_Ιουλίου", "_Αυγούστου", "_Σεπτεμβρίου", "_Οκτωβρίου", "_Νοεμβρίου"
            , "_Δεκεμβρίου"};

    /**
     * Pattern d_MMMM gives the day without a leading zero, an underscore and the full month name;
     * the result is the database lookup key and, with underscores turned to spaces, the header
     * text.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Index of the last selected or reselected tab, 0 to 3; it starts at 0 and only the tab
     * listener changes it.
     */
    public int selectedTab;

    /**
     * Static and true by default; onCreate sets it false when the portrait_only resource is true,
     * and nothing here sets it back.
     */
    public static boolean rotatable = true;

    /**
     * Order matters: the night mode is set before setContentView, setContentView before
     * ButterKnife.bind, bind before any use of the bound views, and the database before the tabs
     * that show it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies fields e to o from the static f.a.a.c_2.b into a new object, overrides e, f, g, h
        // and j, and stores the copy back in f.a.a.c_2.b, so the earlier object itself is not
        // modified.
        f.a.a.f.a defaultOptions = f.a.a.c_2.b;

        f.a.a.f.a options = new f.a.a.f.a();
        options.e = defaultOptions.e;
        options.f = defaultOptions.f;
        options.g = defaultOptions.g;
        options.h = defaultOptions.h;

        options.i = defaultOptions.i;
        options.j = defaultOptions.j;
        options.k = defaultOptions.k;
        options.l = defaultOptions.l;

        options.m = defaultOptions.m;
        options.n = defaultOptions.n;
        options.o = defaultOptions.o;
        options.e = 0;
        options.f = true;
        options.g = false;
        options.h = true;
        options.j = false;

        f.a.a.c_2.b = options;

        // Locks portrait when the portrait_only resource is true and records that in the static
        // rotatable.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rotatable = false;
        }

        /******************************
         * Settings
         ********************************/
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Applied before the layout is inflated; with no stored value the light theme is used.
        if (preferences.getBoolean("isDarkThemed", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES); // dark theme
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // light theme
        }


        /******************************
         * Set the appropriate view
         ********************************/
        boolean isPremium = preferences.getBoolean("isPremium", false)
                || preferences.getBoolean("isPremiumWithSub", false);

        // Either of the two premium flags picks the pro layout; the banner block further down runs
        // only when neither is set.
        if (isPremium) {
            Log.d("premium", "user detected");

            setContentView(R.layout.activity_tab_main_pro);

        } else {
            setContentView(R.layout.activity_tab__main);
        }


        // Fills the @BindView fields from the layout set just above; the toolbar is used on the
        // next line, so this must follow setContentView.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Changes the default locale for the whole process, not only this screen.
        Locale.setDefault(greekLocale);

        dateFormat = new SimpleDateFormat("d_MMMM", greekLocale);

        DateFormatSymbols symbols = DateFormatSymbols.getInstance(greekLocale);
        symbols.setMonths(greekMonthNames);

        analytics = FirebaseAnalytics.getInstance(this);


        /******************************
         * Firebase remote config
         ********************************/
        final g_2 mFirebaseRemoteConfig = g_2.c();
        h_2.b configSettingsBuilder = new h_2.b();
        // Set the Remote Config fetch throttle interval
        long fetchInterval = 60 * 60;
        configSettingsBuilder.a(fetchInterval);
        h_2 configSettings = new h_2(configSettingsBuilder, null);
        f_2.b(mFirebaseRemoteConfig.c, new e_2(mFirebaseRemoteConfig, configSettings));

        // Read the default values from the XML resource
        Context configContext = mFirebaseRemoteConfig.a;
        // Key/value pairs read from R.xml.remote_config_defaults; on a parse error the pairs read
        // before the error are kept and used.
        HashMap<String, String> remoteConfigDefaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                String key = null;
                String value = null;
                String tag = null;
                // A start tag records its name, text under a key or value tag is stored, the end
                // of an entry commits the pair, and every end tag clears the name so text after it
                // is ignored. Example: <entry><key>k</key><value>v</value></entry> yields k=v; a
                // repeated key keeps the later value.
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                     eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                remoteConfigDefaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Cleared after each entry so a key cannot pair with the next entry's
                            // value.
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Wraps the map as JSON with the fixed time g.c.d.w.n.f_2.f and an empty array and object;
        // on JSONException it logs, calls f_2.e(null) and leaves the container null, so the next
        // step is skipped.
        g.c.d.w.n.f_2 defaultsContainer;
        try {
            Date defaultFetchTime = g.c.d.w.n.f_2.f;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(remoteConfigDefaults);
            defaultsContainer = new g.c.d.w.n.f_2(defaultsJson, defaultFetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            f_2.e(null);
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            mFirebaseRemoteConfig.f.c(defaultsContainer).m(g.c.d.w.f_2.a);
        }

        mFirebaseRemoteConfig.a().b(this, NoOpCallback.INSTANCE);


        /******************************
         * Banner Ad
         ********************************/

        if (!isPremium) {
            // Non-premium only; the banner view is created in code and added to ad_view_container.
            FrameLayout adContainer = findViewById(R.id.ad_view_container);

            g.c.b.b.a.j_2 adView = new g.c.b.b.a.h_2(this);

            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

            adContainer.addView(adView);

            g.c.b.b.a.e_2.a builder = new g.c.b.b.a.e_2.a();

            g.c.b.b.a.e_2 adRequest = new g.c.b.b.a.e_2(builder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Screen width in dp, truncated; for example 1080 px at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);

            g.c.b.b.a.f_2 bannerSize = g.c.b.b.a.f_2.i;
            Handler adHandler = em.b;

            // Screen height in dp, or -1 when it can't be read
            Resources appResources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            int screenHeight;
            if (appResources != null) {
                DisplayMetrics displayMetrics = appResources.getDisplayMetrics();
                if (displayMetrics != null) {
                    Configuration configuration = appResources.getConfiguration();
                    if (configuration != null) {
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeight = -1;
                    }
                } else {
                    screenHeight = -1;
                }
            } else {
                screenHeight = -1;
            }

            g.c.b.b.a.f_2 adSize;
            // A -1 from missing resources, metrics or configuration selects the preset size
            // g.c.b.b.a.f_2.q instead of a computed one.
            if (screenHeight == -1) {
                adSize = g.c.b.b.a.f_2.q;
            } else {
                // At most 15% of the screen height and never more than 90dp
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // Height follows width in bands (ratios 728:90, 468:60 and 320:50, with fixed 81
                // and 68 between them). Example: 360 dp wide on a 640 dp tall screen gives
                // maxHeight min(90, 96) = 90 and round(360 / 320 * 50) = 56, which the clamp
                // keeps.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The floor of 50 wins when maxHeight is lower: a 300 dp tall screen gives
                // maxHeight 45 and still a height of 50.
                adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
                adSize = new g.c.b.b.a.f_2(adWidth, adHeight);
            }

            adSize.d = true;
            adView.setAdSize(adSize);

            adView.a(adRequest);
        }

        /******************************
         * Calendar
         ********************************/

        today = Calendar.getInstance();
        dayBefore = Calendar.getInstance();
        dayAfter = Calendar.getInstance();

        dayBefore.add(Calendar.DATE, -1);
        dayAfter.add(Calendar.DATE, 1);

        currentYear = today.get(Calendar.YEAR);

        // The factory must be set before setText, because the switcher builds its child views from
        // it.
        currentDate.setFactory(new TextViewFactory(this));

        Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_top);

        // set the animation type of textSwitcher
        currentDate.setInAnimation(in);

        currentDate.setText(formatCurrentDate());
        currentDate.setOnClickListener(new ShowDatePickerClickListener(this));

        forwardButton.setText(getForwardLabel());
        forwardButton.setOnClickListener(new NextDateClickListener(this));
        previousButton.setText(getPreviousLabel());
        previousButton.setOnClickListener(new PreviousDateClickListener(this));

        // Load database.
        try {
            // A failure in preparing the database ends the app with an Error instead of running
            // without data.
            database = new FactsDatabase(getApplicationContext());
            database.prepareDatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        // Static flag taken from preferences before any loadFacts call.
        FactsDatabase.newFirst = preferences.getBoolean("newFirst", false);

        // Loads the rows for today's key into database before the tabs are created.
        new FactAdapter(database.loadFacts(formatDateKey()), this,
                "all");

        // Titles are added in the same order as fragments, because both lists are indexed by tab
        // position.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new FactsFragment());
        pagerAdapter.titles.add("Γεγονότα");
        pagerAdapter.fragments.add(new BirthsFragment());
        pagerAdapter.titles.add("Γεννήσεις");
        pagerAdapter.fragments.add(new DeathsFragment());
        pagerAdapter.titles.add("Θάνατοι");
        pagerAdapter.fragments.add(new HolidaysFragment());
        pagerAdapter.titles.add("Αργίες & Εορτές");

        // With four tabs, a limit of 3 makes the pager create and keep every page at once;
        // reloadLists sets an adapter on each tab's static recyclerView.
        viewPager.setOffscreenPageLimit(3);

        // Setting ViewPager for each Tabs
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting and reselecting both record the index; unselecting does nothing.
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Reads false until this block stores true, so it runs once until preferences are cleared:
        // it schedules the alarm and writes defaults, including 8:00 for notifications.
        boolean firstTime = preferences.getBoolean("firstTime", false);
        if (!firstTime) {
            scheduleNotifications(this);
            Log.d("NOTIFICATION", "Notifications are set!");

            SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean("firstTime", true);
            editor.putBoolean("newFirst", false);
            editor.putBoolean("isPremium", false);
            editor.putInt("Notification_Hour", 8);
            editor.putInt("Notification_Minute", 0);
            editor.apply();
        }

        boolean notify = preferences.getBoolean("notification_switch", true);

        // alarmManager is static, so this schedules only when no alarm was set in this process; on
        // a first run the block above has just set it, so this is skipped.
        if (notify && alarmManager == null) {
            scheduleNotifications(this);
        }

        MyPreferencesActivity.SettingsFragment.showImages = preferences.getBoolean("images_switch", true);

/******************************
 * Rate dialog stuff
 ********************************/

        SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Rating counters live in the separate apprater file; once dontshowagain is true nothing
        // here is read or written.
        if (prefs.getBoolean("dontshowagain", false)) {

        } else {
            SharedPreferences.Editor editor = prefs.edit();

            // Counts every onCreate, so a recreated activity also adds one.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first launch is recorded yet; the current time is stored in its
            // place.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Flags the rating prompt from the 10th creation on, or once 5 days (432,000,000 ms)
            // have passed since the first launch; this code only sets the flag, never clears it.
            if (launch_count >= 10
                    || System.currentTimeMillis() >= date_firstLaunch + (1000L * 60 * 60 * 24 * 5)) {
                RateDialog.shouldShow = true;
            }

            editor.apply();
        }

    }// onCreate


    /******************************
     * Menu
     ********************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    /**
     * Returns true for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Calendar c = Calendar.getInstance();

        switch (item.getItemId()) {
            case R.id.action_settings:

                Intent intent = new Intent(this, MyPreferencesActivity.class);
                startActivity(intent);

                return true;
            case R.id.action_refresh:
                // Keys hold only day and month, so this compares the shown day with the current
                // one; the same day and month in another year counts as equal.
                String dateNow = formatDateKey();
                String currentTime = dateFormat.format(c.getTime());

                if (dateNow.equals(currentTime)) {
                    // When today is already shown it passes a message with today's date to
                    // g.c.b.c.a.c0 instead of reloading.
                    g.c.b.c.a.c0(this,
                            "Σήμερα είναι: " + formatCurrentDate());

                } else {
                    // Otherwise all three calendars return to now, the labels are refreshed and
                    // the lists reloaded.
                    today = Calendar.getInstance();
                    dayBefore = Calendar.getInstance();
                    dayAfter = Calendar.getInstance();

                    dayBefore.add(Calendar.DATE, -1);
                    dayAfter.add(Calendar.DATE, 1);

                    currentDate.setText(formatCurrentDate());
                    previousButton.setText(getPreviousLabel());
                    forwardButton.setText(getForwardLabel());

                    reloadLists();
                }

                return true;

        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Static flag from the settings screen; it is cleared after the reload so the next resume
        // does not reload again.
        if (MyPreferencesActivity.SettingsFragment.orderChanged) {
            reloadLists();
            MyPreferencesActivity.SettingsFragment.orderChanged = false;
        }

        // Clearing the flag before restarting keeps the new instance from restarting again; the
        // restart re-runs onCreate, which picks the layout and banner from the premium
        // preferences.
        if (BillingHolder.INSTANCE.isPremium) {

            BillingHolder.INSTANCE.isPremium = false;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    /**
     * Reads the four lists that loadFacts leaves on database (facts, births, deaths, giortes) and
     * gives each tab a new adapter, storing it in the fragment's static adapter field and on its
     * static recyclerView. Those recyclerView fields must already be set or this throws a
     * NullPointerException.
     */
    public final void reloadLists(){

        String dateFormatted = formatDateKey();

        database.loadFacts(dateFormatted);

        FactsFragment.adapter = new FactAdapter(database.facts, this,
                "facts");

        BirthsFragment.adapter = new FactAdapter(database.births, this, "births");

        DeathsFragment.adapter = new FactAdapter(database.deaths, this, "deaths");

        HolidaysFragment.adapter = new FactAdapter(database.giortes, this, "giortes");

        FactsFragment.recyclerView.setAdapter(FactsFragment.adapter);

        BirthsFragment.recyclerView.setAdapter(BirthsFragment.adapter);
        DeathsFragment.recyclerView.setAdapter(DeathsFragment.adapter);
        HolidaysFragment.recyclerView.setAdapter(HolidaysFragment.adapter);

    }

    /**
     * Lookup key for database, e.g. day 5 gives 5_ followed by the month name.
     */
    public final String formatDateKey() {
        return dateFormat.format(today.getTime());
    }

    /**
     * Same text with underscores turned into spaces, for the header.
     */
    public final String formatCurrentDate() {
        return dateFormat.format(today.getTime()).replace("_", " ");
    }

    /**
     * Day of month only: with today on 31 January the forward button shows 1 and the previous one
     * 30.
     */
    public final String getForwardLabel() {
        return String.valueOf(dayAfter.get(Calendar.DAY_OF_MONTH));
    }

    public final String getPreviousLabel() {
        return String.valueOf(dayBefore.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Static so settings code can call it with any context; each call replaces alarmIntent and
     * alarmManager. AlarmManager cancels an earlier alarm for an equal PendingIntent, so repeated
     * calls leave a single daily alarm.
     */
    public static void scheduleNotifications(Context context) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        // Set the alarm to the time chosen in the preferences
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are changed; seconds and milliseconds keep the current time's
        // values.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, preferences.getInt("Notification_Hour", 8));
        calendar.set(Calendar.MINUTE, preferences.getInt("Notification_Minute", 0));

        Calendar now = Calendar.getInstance();

        // Pushes a past time to tomorrow: with 8:00 stored and now 09:30, the first alarm is
        // tomorrow at 8:00 and then every INTERVAL_DAY. A stored time equal to the current minute
        // is normally moved to tomorrow too, because now is read just after calendar.
        if (now.after(calendar)) {
            Log.d("Calendar", "The time of the alarm has past, will set it for tomorrow");
            calendar.add(Calendar.DATE, 1);
        }

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);

        Log.d("NOTIFICATIONS", "Notifications are set up");
    }

    /**
     * Holds fragments and titles as parallel lists; getCount counts fragments, so titles needs at
     * least as many entries, and both must be filled before setAdapter.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }


    } //TabPagerAdapter

    /**
     * Months arrive zero-based, as Calendar expects, and set keeps each calendar's time of day.
     * Example: picking 1 March 2024 sets the previous label to 29 and the forward label to 2
     * before the lists reload.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            today.set(year, monthOfYear, dayOfMonth);
            dayBefore.set(year, monthOfYear, dayOfMonth);
            dayAfter.set(year, monthOfYear, dayOfMonth);

            dayBefore.add(Calendar.DATE, -1);
            dayAfter.add(Calendar.DATE, 1);

            currentDate.setText(formatCurrentDate());
            previousButton.setText(getPreviousLabel());
            forwardButton.setText(getForwardLabel());

            reloadLists();

        }

    };

}
