/*
 * Volley error callback that closes the progress dialog given at construction whenever a request
 * fails; the error itself is not examined.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgressDismissListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public ProgressDismissListener(DistributorProfileFragment distributorProfileFragment, ProgressDialog progressDialog) {

        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
    }
}
