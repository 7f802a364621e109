/*
 * Volley error callback; its constructor ignores the adapter, and its handler takes no action.
 */
package adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SettlementErrorListener implements Response.ErrorListener {
    public SettlementErrorListener(BeneficiaryAdapter host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
