/*
 * Volley error callback that closes the host fragment's progressDialog on any failed request
 * without looking at the error.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissRequestHostListener implements Response.ErrorListener {
    public final SelfTokenReportFragment host;

    public DismissRequestHostListener(SelfTokenReportFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        host.progressDialog.dismiss();
    }
}
