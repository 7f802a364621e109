/*
 * Dismisses the given progress dialog when a Volley request fails, so the loader does not stay on
 * screen after an error.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

public class DialogDismissErrorListener implements com.android.volley.Response.ErrorListener {

    public final ProgressDialog progressDialog;

    public DialogDismissErrorListener(ProgressRequestHost host, ProgressDialog dialog) {
        progressDialog=dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        progressDialog.dismiss();
    }


}
