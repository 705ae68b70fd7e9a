// Stand-in for Firebase Analytics: logs the events and user properties it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /**
     * The context is ignored here; the library's getInstance uses it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Event " + name + ": " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "User property " + name + " = " + value);
    }
}
