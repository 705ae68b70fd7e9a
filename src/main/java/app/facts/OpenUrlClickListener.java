/*
 * Opens activity.subscriptionUrl with an ACTION_VIEW intent that is started for a result.
 */
package app.facts;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import jalrenia.sansimera.MyPreferencesActivity;

public final class OpenUrlClickListener implements Preference.OnPreferenceClickListener {
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        MyPreferencesActivity activity = (MyPreferencesActivity) this.settingsFragment.getActivity();
        Uri uri = Uri.parse(activity.subscriptionUrl);
        // The hosting activity, not the fragment, starts it, so the result arrives in that
        // activity's onActivityResult with request code 444.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 444);
        return true;
    }

    public OpenUrlClickListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
