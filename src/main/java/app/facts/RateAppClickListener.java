/*
 * Handles the rate preference. It calls SessionFlags.record, logs a "rate_button_pressed"
 * analytics event with value "rate_button", then opens the app's store listing through a market
 * URI.
 */
package app.facts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import app.facts.session.SessionFlags;
import jalrenia.sansimera.MyPreferencesActivity;

public final class RateAppClickListener implements Preference.OnPreferenceClickListener {
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SessionFlags.record(MyPreferencesActivity.appContext);
        Bundle bundle = new Bundle();
        bundle.putString("value", "rate_button");
        settingsFragment.analytics.logEvent("rate_button_pressed", bundle);
        // The listing is chosen by the id hard-coded in the URI, not by the running package name.
        settingsFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=jalrenia.sansimera")));
        return true;
    }

    public RateAppClickListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
