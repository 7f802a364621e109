/*
 * Shared Volley error handler for the cable TV and water bill fetches: it dismisses the loader and
 * toasts a retry prompt.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BillFetchErrorListener implements Response.ErrorListener {
    /**
     * Declared as Fragment so either constructor's screen fits; only getContext is used.
     */
    public final Fragment fragment;
    public final ProgressDialog progressDialog;

    public BillFetchErrorListener(CableTvFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    public BillFetchErrorListener(WaterBillFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader comes down before the toast, and the form is left as it was.
        progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
