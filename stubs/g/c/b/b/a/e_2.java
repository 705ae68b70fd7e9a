// Stand-in for the mobile ads request, made from its builder.
package g.c.b.b.a;

public final class e_2 {
    public e_2(a builder) {
    }

    public static final class a {
    }
}
