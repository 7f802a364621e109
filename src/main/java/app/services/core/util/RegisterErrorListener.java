/*
 * Volley error callback for registration. It closes the loader, then toasts a retry prompt using
 * the dialog's own context, so no activity reference is needed.
 */
package app.services.core.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegisterErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public RegisterErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(progressDialog.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
