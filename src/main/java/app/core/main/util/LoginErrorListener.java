/*
 * Volley error handler for the password login: it takes down the loader dialog from LoginFragment
 * and toasts a retry prompt.
 */
package app.core.main.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public LoginErrorListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dialog.dismiss();
        // The toast uses the dialog's own context, so no fragment or activity reference is needed.
        Toast.makeText(dialog.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
