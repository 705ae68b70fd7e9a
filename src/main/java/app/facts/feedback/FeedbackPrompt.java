/*
 * Sets an in-memory flag and a stored preference together. The flag starts false again in each new
 * process, while the preference keeps the dismissal across launches.
 */
package app.facts.feedback;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feedback row's dismissal. Once dismissed, TabActivity stops counting launches, so the
 * prompt is not due again.
 */
public final class FeedbackPrompt {

    public static boolean dismissed = false;

    /**
     * Stores the "dontshowagain" flag that TabActivity reads from the "apprater" preferences.
     */
    public static void dismiss(Context context) {
        dismissed = true;
        SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dontshowagain", true);
        // apply writes to disk in the background, but later reads of the same preferences see the
        // value at once.
        editor.apply();
    }

    private FeedbackPrompt() {
    }
}
