/*
 * Persists the notification switch under "notification_switch" and acts on it at once. Turning it
 * off cancels TabActivity.alarmIntent on the shared TabActivity.alarmManager, when that manager
 * exists, and passes false to setBootReceiverEnabled. Turning it on calls
 * TabActivity.scheduleNotifications and passes true. Both branches use the application context
 * held by MyPreferencesActivity.
 */
package app.facts;

import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.Log;

import jalrenia.sansimera.MyPreferencesActivity;
import jalrenia.sansimera.TabActivity;

public final class NotificationSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = (Boolean) newValue;
        SharedPreferences.Editor edit = settingsFragment.prefs.edit();
        edit.putBoolean("notification_switch", enabled);
        edit.apply();
        if (!enabled) {
            AlarmManager alarmManager = TabActivity.alarmManager;
            // The static manager may be null; then no alarm is cancelled and only
            // setBootReceiverEnabled runs.
            if (alarmManager != null) {
                alarmManager.cancel(TabActivity.alarmIntent);
                Log.d("NOTIFICATIONS", "cancelAlarm called. Im canceling it");
            }
            settingsFragment.setBootReceiverEnabled(Boolean.FALSE, MyPreferencesActivity.appContext);
        } else {
            TabActivity.scheduleNotifications(MyPreferencesActivity.appContext);
            settingsFragment.setBootReceiverEnabled(Boolean.TRUE, MyPreferencesActivity.appContext);
        }
        return true;
    }

    public NotificationSwitchChangeListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
