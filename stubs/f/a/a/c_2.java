// Stand-in for the holder of that library's global options (see f.a.a.f.a).
package f.a.a;

public final class c_2 {
    public static f.a.a.f.a b = new f.a.a.f.a();

    private c_2() {
    }
}
