/*
 * Failure callback for a FundTransferFragment request that only shows a retry toast. It holds no
 * dialog, so the toast is the only change on screen.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FundTransferErrorListener implements Response.ErrorListener {
    public final FundTransferFragment fragment;

    public FundTransferErrorListener(FundTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
