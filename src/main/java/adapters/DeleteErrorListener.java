/*
 * Finishes a failed beneficiary delete request by hiding its loader and asking the user to retry.
 */
package adapters;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeleteErrorListener implements Response.ErrorListener {
    public final BeneficiaryAdapter adapter;
    public final ProgressDialog progressDialog;

    public DeleteErrorListener(BeneficiaryAdapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the loader never stays open after a network or server error.
        progressDialog.dismiss();
        Toast.makeText(adapter.context, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
