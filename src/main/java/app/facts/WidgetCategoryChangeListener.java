/*
 * Turns the widget category picked in a list preference into a stored key and sends an update
 * broadcast to CollectionWidget. The chosen value is looked up to its index, and the displayed
 * entry at that index is matched against four Greek labels. The matching key ("births", "deaths",
 * "giortes" or "facts") is saved as "widgetCategory" in the fragment's prefs.
 */
package app.facts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;

import jalrenia.sansimera.CollectionWidget;
import jalrenia.sansimera.MyPreferencesActivity;

public final class WidgetCategoryChangeListener implements Preference.OnPreferenceChangeListener {
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // findIndexOfValue gives -1 for a value not in the list. Then nothing is saved or
        // broadcast, yet true is still returned, so the preference accepts the value.
        int index = settingsFragment.widgetPreference.findIndexOfValue(newValue.toString());
        if (index != -1) {
            // Matching is on the displayed label, not the stored value, so renaming an entry
            // breaks its mapping. For example, picking the entry labelled "Θάνατοι" stores
            // "deaths". An entry matching no label leaves widgetCategory unchanged but still
            // triggers the broadcast.
            if (String.valueOf(settingsFragment.widgetPreference.getEntries()[index]).equals("Γεννήσεις")) {
                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putString("widgetCategory", "births");
                editor.apply();
            }
            if (String.valueOf(settingsFragment.widgetPreference.getEntries()[index]).equals("Θάνατοι")) {
                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putString("widgetCategory", "deaths");
                editor.apply();
            }
            if (String.valueOf(settingsFragment.widgetPreference.getEntries()[index]).equals("Εορτές")) {
                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putString("widgetCategory", "giortes");
                editor.apply();
            }
            if (String.valueOf(settingsFragment.widgetPreference.getEntries()[index]).equals("Γεγονότα")) {
                SharedPreferences.Editor editor = settingsFragment.prefs.edit();
                editor.putString("widgetCategory", "facts");
                editor.apply();
            }
            // An explicit intent to the CollectionWidget class carrying the SCHEDULED_UPDATE
            // action. It is sent after apply, which updates the in-memory prefs immediately, so a
            // reader of the prefs sees the new key.
            Intent intent = new Intent(MyPreferencesActivity.appContext, CollectionWidget.class);
            intent.setAction("jalrenia.sansimera.SCHEDULED_UPDATE");
            MyPreferencesActivity.appContext.sendBroadcast(intent);
            // ListPreference formats a "%s" summary with its current entry, so the summary shows
            // the selected label.
            settingsFragment.widgetPreference.setSummary("%s");
        }
        return true;
    }

    public WidgetCategoryChangeListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
