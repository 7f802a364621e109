/*
 * Error listener for the water provider request that ignores every failure. The constructor takes
 * the fragment but keeps no reference to it.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WaterProviderErrorListener implements Response.ErrorListener {
    public WaterProviderErrorListener(WaterBillFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // no-op
    }
}
