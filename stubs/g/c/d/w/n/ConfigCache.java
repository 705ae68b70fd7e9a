// Stand-in for a Firebase Remote Config cache: holds one container in memory.
package g.c.d.w.n;

import g.c.b.b.g.Task;

public final class ConfigCache {
    private f_2 container;

    /** Stores the container; the task completes with it. */
    public Task<f_2> c(f_2 container) {
        synchronized (this) {
            this.container = container;
        }
        return g.c.b.b.b.j.f_2.e(container);
    }

    /** The stored container, or null. */
    public synchronized f_2 get() {
        return container;
    }
}
