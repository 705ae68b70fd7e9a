/*
 * Preference click handler that logs an Invite_button_pressed analytics event and opens the system
 * chooser with a fixed plain-text invitation.
 */
package app.facts;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import java.util.Objects;

import jalrenia.sansimera.MyPreferencesActivity;

public final class InviteClickListener implements Preference.OnPreferenceClickListener {

    public final MyPreferencesActivity.SettingsFragment settings;

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        // A listener built with a null fragment fails here with a NullPointerException at click
        // time, before any event is logged.
        Objects.requireNonNull(settings);
            Bundle bAnalytic = new Bundle();
            bAnalytic.putString("value", "Invite_button");
            // The bundle's value parameter names the invite button as the source of the event.
            settings.analytics.logEvent("Invite_button_pressed", bAnalytic);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "\u039c\u03ac\u03b8\u03b5 \u03c4\u03b9 \u03ad\u03b3\u03b9\u03bd\u03b5 \u03b1\u03c5\u03c4\u03ae \u03c4\u03b7\u03bd \u03b7\u03bc\u03ad\u03c1\u03b1 \u03c3\u03c4o \u03c0\u03b1\u03c1\u03b5\u03bb\u03b8\u03cc\u03bd \u03bc\u03b5 \u03c4\u03b7\u03bd \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae \u03a3\u03b1\u03bd \u03a3\u03ae\u03bc\u03b5\u03c1\u03b1: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el");
            share.setType("text/plain");
            // createChooser shows the list of share targets every time instead of going straight
            // to a remembered default app.
            settings.startActivity(Intent.createChooser(share, "Στείλτο με"));

        // Returning true marks the click as handled, so the Preference skips its own default
        // action.
        return true;

    }

    public InviteClickListener(MyPreferencesActivity.SettingsFragment settings) {
        super();
        this.settings = settings;

    }
}
