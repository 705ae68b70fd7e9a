// Stand-in for the Firebase Remote Config step that applies new settings.
package g.c.d.w;

import java.util.concurrent.Callable;

public final class e_2 implements Callable<Void> {
    public final g_2 config;
    public final h_2 settings;

    public e_2(g_2 config, h_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
