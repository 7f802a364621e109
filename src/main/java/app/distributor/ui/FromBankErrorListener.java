/*
 * Volley error callback for FundRequestFragment that drops its fragment argument and does nothing
 * on failure.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FromBankErrorListener implements Response.ErrorListener {
    public FromBankErrorListener(FundRequestFragment fragment) {
    }

    // Without the bank list the spinner stays empty.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
