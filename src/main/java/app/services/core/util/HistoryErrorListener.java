/*
 * Volley error callback that closes the given loading dialog on failure and ignores the error
 * itself, showing no message.
 */
package app.services.core.util;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HistoryErrorListener implements Response.ErrorListener {
    public final ProgressDialog progressDialog;

    public HistoryErrorListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
    }
}
