/*
 * Ends a failed repeat T-PIN check by closing its progress dialog and showing a retry toast;
 * nothing else changes.
 */
package app.aeps.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CheckTpinSecondErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public CheckTpinSecondErrorListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(dialog.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
