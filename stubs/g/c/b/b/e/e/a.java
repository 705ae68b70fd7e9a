// Stand-in for the Play Billing client's logger and bundle readers.
package g.c.b.b.e.e;

import android.os.Bundle;
import android.util.Log;

public final class a {
    private a() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The int RESPONSE_CODE of the bundle; 6 (error) when it is missing. */
    public static int d(Bundle bundle, String tag) {
        // A bundle without RESPONSE_CODE gives 6 here, whereas the Play Billing helper assumes OK
        // (0) when the code is missing.
        if (bundle == null || !bundle.containsKey("RESPONSE_CODE")) {
            b(tag, "No RESPONSE_CODE in the bundle, reporting an error.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The DEBUG_MESSAGE of the bundle, "" when it is absent. */
    public static String e(Bundle bundle, String tag) {
        String message = bundle != null ? bundle.getString("DEBUG_MESSAGE") : null;
        if (message == null) {
            a(tag, "No debug message in the bundle.");
            return "";
        }
        return message;
    }
}
