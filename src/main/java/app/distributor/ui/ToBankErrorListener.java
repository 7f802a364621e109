/*
 * Error callback for FundRequestFragment's to-bank request. It keeps no fragment reference and
 * does nothing with the error.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ToBankErrorListener implements Response.ErrorListener {
    public ToBankErrorListener(FundRequestFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
