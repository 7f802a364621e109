/*
 * Error callback for the gas biller list request that takes no action; the fragment passed to the
 * constructor is not stored.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GasProviderErrorListener implements Response.ErrorListener {

    public GasProviderErrorListener(GasBillFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The biller list stays empty; nothing else to undo.
    }
}
