package app.distributor.ui;

import android.app.ProgressDialog;

public class ProgressDismissErrorListener2 implements com.android.volley.Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public ProgressDismissErrorListener2(ProfileFragment f, ProgressDialog p) {
        this.progressDialog = p;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        progressDialog.dismiss();
    }
}
