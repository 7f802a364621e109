/*
 * Closes the loader after a failed bbpsbillpay request from ElectricityFragment. billState stays
 * "Second_time", so another tap tries the payment again.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * On a request error it dismisses the dialog and asks the user to retry. The error is not read.
 */
public class ElectricityBillPayErrorListener implements ErrorListener {
    /**
     * The fragment that opened the request, used only for its context.
     */
    public final ElectricityFragment host;
    public final ProgressDialog progressDialog;

    public ElectricityBillPayErrorListener(ElectricityFragment host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // The host must still be attached, so that getContext() supplies a context for the toast.
        Toast.makeText(host.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
