// Stand-in for the Play Billing client's connection listener.
package g.a.a.a;

public interface e_2 {
    /** Setup finished with this result. */
    void a(g_2 result);

    /** The connection to the store was lost. */
    void b();
}
