// Stand-in for the mobile ads manager: records what the app hands it during initialisation.
package g.c.b.b.e.a;

import android.content.Context;

public final class AdsManager {
    public final Context context;
    public qc adapterStatusListener;
    public boolean initialized;
    public String settings;
    public g.c.b.b.c.b<?> wrapped;

    public AdsManager(Context context) {
        this.context = context;
    }

    public void l1(qc listener) {
        adapterStatusListener = listener;
    }

    public void b() {
        initialized = true;
    }

    public void n2(String settings, g.c.b.b.c.b<?> wrapped) {
        this.settings = settings;
        this.wrapped = wrapped;
    }
}
