// Stand-in for the Firebase Remote Config get-handler over the activated (c) and default (d) values.
package g.c.d.w.n;

import android.util.Log;

import org.json.JSONException;

public final class m_2 {
    public final ConfigCache c;
    public final ConfigCache d;

    public m_2(ConfigCache activated, ConfigCache defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The value of the key in the cache as a Long, or null if it is absent or not a whole number. */
    public static Long d(ConfigCache cache, String key) {
        f_2 container = b(cache);
        if (container == null) {
            return null;
        }
        try {
            return Long.valueOf(container.configs.getString(key));
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** The container stored in the cache, or null. */
    public static f_2 b(ConfigCache cache) {
        return cache.get();
    }

    /** Reports the read of an activated value to the listeners; none are registered here. */
    public void a(String key, f_2 container) {
    }

    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
