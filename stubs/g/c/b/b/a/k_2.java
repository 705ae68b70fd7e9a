// Stand-in for the mobile ads full-screen content callback.
package g.c.b.b.a;

public class k_2 {
    /** The ad was dismissed. */
    public void a() {
    }
}
