/*
 * A Volley error listener that discards request failures. The fragment passed to its constructor
 * is not kept.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoreErrorListener implements Response.ErrorListener {
    public IgnoreErrorListener(DistributorMemberFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // no-op
    }
}
