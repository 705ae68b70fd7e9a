// Stand-in for the mobile ads banner (AdView); see j_2.
package g.c.b.b.a;

import android.content.Context;

public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
