// Stand-in for the Firebase Remote Config continuation after the defaults are stored: the caller
// gets no value back.
package g.c.d.w;

import g.c.b.b.g.Continuation;
import g.c.b.b.g.Task;

public final class f_2 implements Continuation<g.c.d.w.n.f_2, Void> {
    public static final f_2 a = new f_2();

    @Override
    public Task<Void> a(g.c.d.w.n.f_2 container) {
        return g.c.b.b.b.j.f_2.e(null);
    }
}
