package app.facts;

import android.content.SharedPreferences;
import android.preference.Preference;

import jalrenia.sansimera.MyPreferencesActivity;

public final class NewFirstChangeListener implements Preference.OnPreferenceChangeListener {


    public final MyPreferencesActivity.SettingsFragment settings;


    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        MyPreferencesActivity.SettingsFragment settingsFragment = settings;
        // -1 when the new value is not among the list values. In that case newFirst and the stored
        // "newFirst" stay unchanged.
        int i = settingsFragment.orderPreference.findIndexOfValue(newValue.toString());
        if(i != -1) {

            boolean value=false;
            // Matches on the displayed entry text, so renaming an entry stops this branch from
            // updating newFirst.
            if((String.valueOf(settingsFragment.orderPreference.getEntries()[i]).equals("Νεότερα πρώτα"))){
                value = true;
                FactsDatabase.newFirst = value;
                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putBoolean("newFirst", FactsDatabase.newFirst);
                editor.apply();
            }
            if((String.valueOf(settingsFragment.orderPreference.getEntries()[i]).equals("Παλαιότερα πρώτα"))){
                value = false;
                FactsDatabase.newFirst = value;

                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putBoolean("newFirst", FactsDatabase.newFirst);
                editor.apply();
            }
            // "%s" makes the summary show the selected entry.
            settingsFragment.orderPreference.setSummary("%s");
        }
        // Set on every change, even when no entry matched.
        MyPreferencesActivity.SettingsFragment.premiumSeen = true;
        // Returning true lets the preference store the new value.
        return true;

    }

    public NewFirstChangeListener(MyPreferencesActivity.SettingsFragment settings) {
        this.settings = settings;

    }
}
