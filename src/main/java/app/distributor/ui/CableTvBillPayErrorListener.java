/*
 * Error callback for CableTvFragment's payment request: it closes that request's loader and shows
 * a short retry toast. It leaves requestMode unchanged, so the next button press sends the payment
 * again.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CableTvBillPayErrorListener implements Response.ErrorListener {
    public final CableTvFragment fragment;
    public final ProgressDialog progressDialog;

    public CableTvBillPayErrorListener(CableTvFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
