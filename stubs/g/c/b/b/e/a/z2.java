// Stand-in for the mobile ads feature flags.
package g.c.b.b.e.a;

import android.content.Context;

public final class z2 {
    // Whether the initialisation functionality is available
    public static final r2<Boolean> Y2 = new r2<>("gads:init:enabled", true);

    public static Context context;

    public static void a(Context context) {
        z2.context = context.getApplicationContext();
    }
}
