/*
 * Failure path of the browse-plan request in FullTalktimeFragment. It closes the loader it shares
 * with FullTalktimeListener and asks the user to try again.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FullTalktimeErrorListener implements Response.ErrorListener {
    public final FullTalktimeFragment fragment;
    public final ProgressDialog progressDialog;

    public FullTalktimeErrorListener(FullTalktimeFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // Uses the Context captured in the fragment's onAttach rather than calling getContext().
        Toast.makeText(fragment.context, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
