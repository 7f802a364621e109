/*
 * Volley error callback for a BroadbandBillFragment request that closes the request's progress
 * dialog and asks the user to try again.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RetryErrorListener implements Response.ErrorListener {
    public final BroadbandBillFragment fragment;
    public final ProgressDialog pd;

    public RetryErrorListener(BroadbandBillFragment fragment, ProgressDialog pd) {
        this.fragment = fragment;
        this.pd = pd;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the loader never stays up after a failure.
        pd.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
