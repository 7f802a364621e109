/*
 * Error handler for the profile update request; it only closes the loader it was given and shows
 * no message to the user.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

public class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public ProfileUpdateErrorListener(ProfileFragment fragment, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        progressDialog.dismiss();
    }
}
