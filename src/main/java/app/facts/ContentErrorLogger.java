package app.facts;

import com.android.volley.VolleyError;

/**
 * Stateless singleton that logs a request error's message. A null message prints as "Error: null".
 */
public final class ContentErrorLogger implements g.a.c.l_2.a {
    public static final ContentErrorLogger INSTANCE = new ContentErrorLogger();

    @Override
    public final void a(VolleyError volleyError) {
        g.a.c.n.b("ContentValues", "Error: " + volleyError.getMessage());
        return;
    }

    private ContentErrorLogger() {
        super();
    }
}
