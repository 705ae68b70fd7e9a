/*
 * Keeps two process-wide booleans, both false at start, and routes record through
 * FeedbackPrompt.dismiss. Rating therefore both drops the feedback row from adapters built
 * afterwards and stores dontshowagain.
 */
package app.facts.session;

import android.content.Context;

import app.facts.feedback.FeedbackPrompt;

/**
 * Flags of the current session. The date buttons clear pending while enabled is set.
 */
public final class SessionFlags {

    public static boolean enabled = false;
    public static boolean pending = false;

    /**
     * The user went to rate the app, so the rate prompt is not shown again.
     */
    public static void record(Context context) {
        FeedbackPrompt.dismiss(context);
    }

    private SessionFlags() {
    }
}
