// Stand-in for the mobile ads flag reader: no flag is overridden here, so each reads its default.
package g.c.b.b.e.a;

public final class kr2 {
    public static final kr2 j = new kr2();

    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(r2<T> flag) {
            return flag.defaultValue;
        }
    }
}
