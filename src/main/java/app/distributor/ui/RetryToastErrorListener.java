package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import c.b.b.q.a_2;
import c.b.b.u;

/**
 * On a request error it dismisses the dialog and asks the user to retry. The error is not read.
 */
public class RetryToastErrorListener implements a_2 {
    public final ElectricityFragment host;
    public final ProgressDialog progressDialog;

    public RetryToastErrorListener(ElectricityFragment host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(u error) {
        progressDialog.dismiss();
        // The host must still be attached, so that getContext() supplies a context for the toast.
        Toast.makeText(host.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
