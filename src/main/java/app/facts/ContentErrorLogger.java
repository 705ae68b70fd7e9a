/*
 * Shared Volley error listener that writes each failed request's message to the Volley debug log;
 * the private constructor keeps INSTANCE as the only object.
 */
package app.facts;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public final class ContentErrorLogger implements Response.ErrorListener {
    public static final ContentErrorLogger INSTANCE = new ContentErrorLogger();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        VolleyLog.d("ContentValues: %s", "Error: " + volleyError.getMessage());
    }

    private ContentErrorLogger() {
        super();
    }
}
