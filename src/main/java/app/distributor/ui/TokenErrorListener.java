/*
 * Error callback for AddSelfTokenFragment's add-token request. It dismisses the loader it was
 * given, rather than one read from the fragment, and then shows a short retry toast using the
 * fragment's current context.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TokenErrorListener implements Response.ErrorListener {
    public final AddSelfTokenFragment fragment;
    public final ProgressDialog progressDialog;

    public TokenErrorListener(AddSelfTokenFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
