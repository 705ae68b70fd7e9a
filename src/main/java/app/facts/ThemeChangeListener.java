/*
 * Applies the dark-theme switch: stores the new value as isDarkThemed and sets AppCompat's
 * app-wide default night mode to yes or no to match.
 */
package app.facts;

import android.preference.Preference;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;

import jalrenia.sansimera.MyPreferencesActivity;

public final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final MyPreferencesActivity.SettingsFragment settings;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Objects.requireNonNull(settings);
            // newValue has to be a Boolean, as a switch or checkbox preference supplies; any other
            // type makes this cast fail.
            boolean isDarkTheme = (Boolean) newValue;
            settings.prefs.edit().putBoolean("isDarkThemed", isDarkTheme).apply();
            if (isDarkTheme) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }

            if (!isDarkTheme) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }


        // Returning true lets the preference store the new value as well.
        return true;
    }

    public ThemeChangeListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        super();
        settings = settingsFragment;
    }
}
