/*
 * Keeps the images switch in two places: the static SettingsFragment.showImages flag and the
 * "images_switch" entry in the fragment's prefs.
 */
package app.facts;

import android.content.SharedPreferences;
import android.preference.Preference;

import jalrenia.sansimera.MyPreferencesActivity;

public final class ImagesSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The static is set first and the stored value is read back from it, so the two agree.
        MyPreferencesActivity.SettingsFragment.showImages = (Boolean) newValue;
        SharedPreferences.Editor edit = settingsFragment.prefs.edit();
        edit.putBoolean("images_switch", MyPreferencesActivity.SettingsFragment.showImages);
        edit.apply();
        return true;
    }

    public ImagesSwitchChangeListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
