// Stand-in for the Play Billing acknowledge listener.
package g.a.a.a;

public interface b {
    void a(g_2 result);
}
