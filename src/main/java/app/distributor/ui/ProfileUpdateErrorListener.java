package app.distributor.ui;

import android.app.ProgressDialog;

public class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public ProfileUpdateErrorListener(ProfileFragment f, ProgressDialog p) {
        this.progressDialog = p;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        progressDialog.dismiss();
    }
}
