// Stand-in for Firebase Remote Config: caches of activated values (in memory) and default values
// (kept in a file of the app's, as the service does). There is no server here, so a fetch brings
// nothing and the defaults the app sets are what it reads.
package g.c.d.w;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import g.c.b.b.g.Task;
import g.c.d.w.n.ConfigCache;
import g.c.d.w.n.m_2;

public final class g_2 {
    /** The application context, handed over by FirebaseInitProvider when the process starts. */
    public static volatile Context applicationContext;

    private static g_2 instance;

    public final Context a;
    public final Executor c;
    // Defaults
    public final ConfigCache f;
    /**
     * Activated values are kept in memory only here, so a new process starts without them; Remote
     * Config keeps them in a file.
     */
    public final ConfigCache activated = new ConfigCache(null);
    // The get-handler over the activated values and the defaults
    public final m_2 handler;
    public volatile h_2 settings = new h_2(new h_2.b(), null);

    private g_2(Context context) {
        this.a = context;
        this.f = new ConfigCache(new File(context.getFilesDir(), "remote_config_defaults.json"));
        this.handler = new m_2(activated, f);
        this.c = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "remote-config");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized g_2 c() {
        if (instance == null) {
            instance = new g_2(applicationContext);
        }
        return instance;
    }

    /** Fetches and activates; with no server it completes with false, nothing new activated. */
    public Task<Boolean> a() {
        return g.c.b.b.b.j.f_2.b(c, () -> Boolean.FALSE);
    }
}
