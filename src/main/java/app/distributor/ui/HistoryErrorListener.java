/*
 * Volley error listener whose constructor ignores its BeneficiaryFragment argument and whose
 * callback has an empty body.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HistoryErrorListener implements Response.ErrorListener{

    public HistoryErrorListener(BeneficiaryFragment beneficiaryFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
