// Stand-in for the mobile ads interstitial load callback.
package g.c.b.b.a.x;

import g.c.b.b.a.l_2;

public class b {
    /** Loading failed. */
    public void a(l_2 error) {
    }

    /** The ad was loaded. */
    public void b(a ad) {
    }
}
