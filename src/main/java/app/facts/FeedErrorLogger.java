/*
 * Single shared Volley error listener; each failed request adds a debug log line with its message,
 * and the private constructor allows no object besides INSTANCE.
 */
package app.facts;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public final class FeedErrorLogger implements Response.ErrorListener {
    public static final FeedErrorLogger INSTANCE = new FeedErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("ContentValues: %s", "Error: " + volleyError.getMessage());
    }

    private FeedErrorLogger() {
        super();
    }
}
