/*
 * Failure path of GasBillFragment's bill fetch. It closes the loader the fragment opened for this
 * request and shows a retry toast.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GasBillFetchErrorListener implements Response.ErrorListener {

    public final GasBillFragment ownerFragment;
    public final ProgressDialog progressDialog;

    public GasBillFetchErrorListener(GasBillFragment fragmentInstance, ProgressDialog progressDialog) {
        this.ownerFragment = fragmentInstance;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // billState is left unchanged, so the next tap repeats the fetch.
        progressDialog.dismiss();
        Toast.makeText(ownerFragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
