package app.facts;

import com.android.volley.VolleyError;

/**
 * Stateless singleton with the same log tag and format as ContentErrorLogger.
 */
public final class FeedErrorLogger implements g.a.c.l_2.a {
    public static final FeedErrorLogger INSTANCE = new FeedErrorLogger();

    @Override
    public final void a(VolleyError volleyError) {
        g.a.c.n.b("ContentValues", "Error: " + volleyError.getMessage());
        return;
    }

    private FeedErrorLogger() {
        super();
    }
}
