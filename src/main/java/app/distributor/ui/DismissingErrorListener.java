/*
 * Volley error handler for a recharge request that closes the progress dialog opened for the call
 * and shows a short retry toast in the fragment's context.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissingErrorListener implements Response.ErrorListener {
    public final FastTagRechargeFragment fastTagRechargeFragment;
    public final ProgressDialog progressDialog;

    public DismissingErrorListener(FastTagRechargeFragment fastTagRechargeFragment, ProgressDialog progressDialog) {
        this.fastTagRechargeFragment = fastTagRechargeFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the loader never stays on screen after a failed request.
        progressDialog.dismiss();
        Toast.makeText(fastTagRechargeFragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
