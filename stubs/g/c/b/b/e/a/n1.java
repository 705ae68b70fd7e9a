// Stand-in for the mobile ads settings singleton: the initialisation state that AdActivity sets up.
package g.c.b.b.e.a;

import android.content.Context;

public final class n1 {
    private static n1 instance;

    // Lock for the initialisation
    public final Object b = new Object();
    // The ads manager, made by c(context)
    public AdsManager c;
    // Initialisation started / finished
    public boolean d;
    public boolean e;
    public m1 g_4;

    public static synchronized n1 a() {
        if (instance == null) {
            instance = new n1();
        }
        return instance;
    }

    /** The version text of the stand-in ads SDK. */
    public String b() {
        return "21.0.0";
    }

    public void c(Context context) {
        if (c == null) {
            c = new AdsManager(context.getApplicationContext());
        }
    }
}
