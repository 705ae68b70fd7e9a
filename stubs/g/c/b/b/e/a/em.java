// Stand-in for the mobile ads main-thread handler.
package g.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public final class em {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
