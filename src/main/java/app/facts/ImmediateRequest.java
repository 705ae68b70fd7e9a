/*
 * Volley string request that differs from StringRequest only in reporting IMMEDIATE priority, so
 * Volley's queue dispatches it ahead of queued requests of lower priority.
 */
package app.facts;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ImmediateRequest extends StringRequest {

    public ImmediateRequest(RequestOwner owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    // Highest request priority
    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }
}
