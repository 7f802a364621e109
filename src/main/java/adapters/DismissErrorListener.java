/*
 * Volley error callback that dismisses the given progress dialog when a request fails; the
 * BeneficiaryAdapter argument is accepted but not stored.
 */
package adapters;

import android.app.ProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissErrorListener implements Response.ErrorListener
{
    public final ProgressDialog progressDialog;

    public DismissErrorListener(BeneficiaryAdapter beneficiaryAdapter, ProgressDialog progressDialog)
    {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        progressDialog.dismiss();
    }
}
