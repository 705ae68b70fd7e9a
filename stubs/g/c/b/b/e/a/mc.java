// Stand-in for the mobile ads mediation adapter registry; there are no adapters here.
package g.c.b.b.e.a;

import android.content.Context;

public final class mc {
    public static mc b;

    public Context context;

    public void a(Context context, String settings) {
        this.context = context.getApplicationContext();
    }
}
