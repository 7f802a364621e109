/*
 * Error callback for the IFSC lookup: it dismisses the progressDialog held by the
 * IfscVerificationFragment and shows a short retry toast, leaving the detail panel as it was.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IfscErrorListener implements Response.ErrorListener {
    public final IfscVerificationFragment fragment;

    public IfscErrorListener(IfscVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
