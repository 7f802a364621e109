/*
 * Volley error callback that discards its fragment argument and does nothing when a request fails.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FundTransferNoOpErrorListener implements Response.ErrorListener {

    public FundTransferNoOpErrorListener(FundTransferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
