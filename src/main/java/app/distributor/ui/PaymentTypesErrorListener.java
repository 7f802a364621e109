/*
 * Volley error callback for loading payment types that ignores the error completely, so the screen
 * stays as it was.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentTypesErrorListener implements Response.ErrorListener {
    /**
     * The fragment argument is accepted but not stored.
     */
    public PaymentTypesErrorListener(AddMoneyFragment addMoneyFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Silently fail in case of error
    }
}
