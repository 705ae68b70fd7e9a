package jalrenia.sansimera;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.facts.NewFirstChangeListener;
import app.facts.InviteClickListener;
import app.facts.ThemeChangeListener;
import app.facts.BuyPremiumClickListener;
import app.facts.RateAppClickListener;
import app.facts.WidgetCategoryChangeListener;
import app.facts.OpenUrlClickListener;
import app.facts.ImagesSwitchChangeListener;
import app.facts.NotificationSwitchChangeListener;

/**
 * Settings screen; SettingsFragment replaces the whole content view.
 */
public class MyPreferencesActivity extends BillingActivity {

    public static final String TAG = MyPreferencesActivity.class.getSimpleName();

    public static Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment reads appContext in its onCreate, and super.onCreate already re-creates a
        // saved fragment, so it must be set first.
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        //Rotate the screen in portrait ONLY if this is not a small screen device
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.preferences_layout);

        getSupportActionBar().setTitle("Ρυθμίσεις");

        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        public SharedPreferences prefs;
        public ListPreference orderPreference;
        public ListPreference widgetPreference;
        public boolean isPremiumUser = false;      //if the user is premium
        /**
         * Static fields, so their values are shared by every fragment instance for as long as the
         * process lives.
         */
        public static boolean orderChanged = false, showImages = false;
        public FirebaseAnalytics analytics;


        /**
         * A disabled DeviceBootReceiver gets no boot broadcast, so no alarms are restored after a
         * restart. DONT_KILL_APP keeps the running process alive while the state changes. A null
         * status fails on unboxing.
         */
        public final void setBootReceiverEnabled(Boolean status, Context appContext) {
            ComponentName dInitReceiver = new ComponentName(appContext, DeviceBootReceiver.class);
            PackageManager pm = appContext.getPackageManager();
            if (!status) {
                pm.setComponentEnabledSetting(dInitReceiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                Log.d(TAG, "Bootreceiver is disabled");
            }

            if (status) {
                pm.setComponentEnabledSetting(dInitReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Log.d(TAG, "Bootreceiver is enabled");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);

            analytics = FirebaseAnalytics.getInstance(appContext);

            prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());

            //CHECK FOR IF THE USER IS PREMIUM
            if(prefs.getBoolean("isPremium",false) || prefs.getBoolean("isPremiumWithSub",false)){
                isPremiumUser = true;
            }else{
                isPremiumUser = false;
            }

            // Non-premium users cannot pick a widget category and do not see subscription
            // management. The subscription branch is checked first, so a user with both flags gets
            // the manage-subscriptions entry.
            if(!isPremiumUser){     //If the user is not premium, we will disable the premium option
                getPreferenceScreen().findPreference("widget_list_preference").setEnabled(false);
                getPreferenceScreen().removePreference(findPreference("manageSubs"));

            }else if(prefs.getBoolean("isPremiumWithSub",false)){
                Preference manageSubs = findPreference("manageSubs");
                manageSubs.setOnPreferenceClickListener(new OpenUrlClickListener(this));        //enabled the listener for the manage subscriptions option

                Preference goPremiumPreference = findPreference("goPremium");
                goPremiumPreference.setTitle("Σας ευχαριστούμε για την υποστήριξη!");
                goPremiumPreference.setSummary("");

                getPreferenceScreen().findPreference("widget_list_preference").setEnabled(true);

            }else if(prefs.getBoolean("isPremium",false)){      //if its premium but there are no subs
                getPreferenceScreen().removePreference(findPreference("manageSubs"));

                Preference goPremiumPreference = findPreference("goPremium");
                goPremiumPreference.setTitle("Σας ευχαριστούμε για την υποστήριξη!");
                goPremiumPreference.setSummary("");

                getPreferenceScreen().findPreference("widget_list_preference").setEnabled(true);

            }

            //RATE THE APP DIALOG
            findPreference("rateit").setOnPreferenceClickListener(new RateAppClickListener(this));

            //GO PREMIUM
            findPreference("goPremium").setOnPreferenceClickListener(new BuyPremiumClickListener(this));
            findPreference("shareit").setOnPreferenceClickListener(new InviteClickListener(this));

            // Images switch
            SwitchPreference imagesSwitch = (SwitchPreference) findPreference("images_switch");
            imagesSwitch.setOnPreferenceChangeListener(new ImagesSwitchChangeListener(this));

            //Notifications
            SwitchPreference notificationsSwitch = (SwitchPreference) findPreference("notification_switch");
            notificationsSwitch.setOnPreferenceChangeListener(new NotificationSwitchChangeListener(this));


            // Index 0 stands for oldest first and index 1 for newest first, matching newFirst
            // false and true.
            orderPreference = (ListPreference) findPreference("list_preference_1");
            //Here se to the current selection
            if(!prefs.getBoolean("newFirst",false)){        //if the setting is to view oldest facts first
                orderPreference.setValueIndex(0);
            }else{
                orderPreference.setValueIndex(1);
            }

            //Here we set the listener for if the user changes the setting
            orderPreference.setOnPreferenceChangeListener(new NewFirstChangeListener(this));

            //THE LISTENER AND SELECTION FOR THE WIDGET SETTING
            widgetPreference = (ListPreference) findPreference("widget_list_preference");
            //set the must recent choice as the selected
            String widgetCategory = prefs.getString("widgetCategory","facts");
            // Indexes 0 to 3 map to facts, births, deaths and giortes, the same keys
            // CollectionWidget reads. An unknown stored value leaves the current selection
            // unchanged.
            switch (widgetCategory){
                case  "facts":
                    widgetPreference.setValueIndex(0);
                    break;
                case  "births":
                    widgetPreference.setValueIndex(1);
                    break;
                case "deaths":
                    widgetPreference.setValueIndex(2);
                    break;
                case "giortes":
                    widgetPreference.setValueIndex(3);
                    break;
            }
            //set the listener, if the user has premium
            if(widgetPreference.isEnabled()){
                widgetPreference.setOnPreferenceChangeListener(new WidgetCategoryChangeListener(this));
            }

            //THE LISTENER AND SELECTUON FOR THE DARK THEME SWITCH
            SwitchPreference themeSwitch = (SwitchPreference) findPreference("themeSwitch");

            // The switch shows the configuration's current night mode, not a stored preference.
            boolean isDarkTheme =   (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            themeSwitch.setChecked(isDarkTheme);
            //set the listener
            themeSwitch.setOnPreferenceChangeListener(new ThemeChangeListener(this));

        }

        @Override
        public void onPause() {
            super.onPause();
        }
    }

}
