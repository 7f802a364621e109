/*
 * Volley error handler for the registration request: it closes the progress dialog, then shows a
 * short "Please Try Again..." toast using the fragment's context.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RegistrationErrorListener implements Response.ErrorListener {
    public final RegistrationFragment fragment;
    public final ProgressDialog dialog;

    public RegistrationErrorListener(RegistrationFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The dialog is closed before the toast, so the loader never lingers.
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
