/*
 * On failure nothing else changes: no toast is shown, and lay_pan_detail keeps whatever visibility
 * the last reply gave it.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Closes the fragment's loading dialog when its request fails.
public class PanVerificationErrorListener implements Response.ErrorListener {
    public final PanCardVerificationFragment fragment;

    public PanVerificationErrorListener(PanCardVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressDialog.dismiss();
    }
}
