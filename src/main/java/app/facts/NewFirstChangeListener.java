/*
 * Handles a change to the sort-order list preference by mapping the chosen value to its displayed
 * entry, setting the static FactsDatabase.newFirst flag and saving it as the newFirst preference.
 * The new order takes effect the next time loadFacts runs, since it reads the flag to choose DESC
 * or ASC.
 */
package app.facts;

import android.content.SharedPreferences;
import android.preference.Preference;

import jalrenia.sansimera.MyPreferencesActivity;

public final class NewFirstChangeListener implements Preference.OnPreferenceChangeListener {


    public final MyPreferencesActivity.SettingsFragment settings;


    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // findIndexOfValue returns -1 when the value is not among the preference's entry values;
        // then neither the flag nor the stored preference changes.
        int i = settings.orderPreference.findIndexOfValue(newValue.toString());
        if(i != -1) {

            // The entry label, not the stored value, decides the order; an entry matching neither
            // label leaves newFirst as it was.
            if((String.valueOf(settings.orderPreference.getEntries()[i]).equals("Νεότερα πρώτα"))){
                FactsDatabase.newFirst = true;
                SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putBoolean("newFirst", FactsDatabase.newFirst);
                editor.apply();
            }
            if((String.valueOf(settings.orderPreference.getEntries()[i]).equals("Παλαιότερα πρώτα"))){
                FactsDatabase.newFirst = false;

                SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putBoolean("newFirst", FactsDatabase.newFirst);
                editor.apply();
            }
            // For a ListPreference, "%s" in the summary is replaced by the currently selected
            // entry.
            settings.orderPreference.setSummary("%s");
        }
        // Set even when the index is -1, so it records every change attempt.
        MyPreferencesActivity.SettingsFragment.orderChanged = true;
        // Returning true lets the preference save the new value.
        return true;

    }

    public NewFirstChangeListener(MyPreferencesActivity.SettingsFragment settings) {
        this.settings = settings;

    }
}
