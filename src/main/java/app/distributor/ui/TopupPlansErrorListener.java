/*
 * When the top-up plan request fails, closes the loader it was given and shows a short retry toast
 * through TopupPlansFragment's context field, which must already be set. The plan list is left
 * unchanged.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TopupPlansErrorListener implements Response.ErrorListener {
    public final TopupPlansFragment fragment;
    public final ProgressDialog progressDialog;

    public TopupPlansErrorListener(TopupPlansFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.context, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
