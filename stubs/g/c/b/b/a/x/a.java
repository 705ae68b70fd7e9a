// Stand-in for the mobile ads interstitial: loading gives a placeholder ad; showing it marks it
// shown and reports the dismissal at once, as when the user closes it.
package g.c.b.b.a.x;

import android.app.Activity;
import android.content.Context;

import g.c.b.b.a.e_2;
import g.c.b.b.a.k_2;

public class a {
    public final String adUnitId;
    public k_2 fullScreenCallback;
    public boolean shown;

    a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial for the unit and hands it to the callback. */
    public static void a(Context context, String adUnitId, e_2 request, b callback) {
        // The ad arrives before this returns and loading never fails here, unlike the ads SDK's
        // network load.
        callback.b(new a(adUnitId));
    }

    public void b(k_2 callback) {
        fullScreenCallback = callback;
    }

    public void d(Activity activity) {
        shown = true;
        if (fullScreenCallback != null) {
            fullScreenCallback.a();
        }
    }
}
