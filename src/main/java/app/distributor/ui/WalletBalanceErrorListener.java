/*
 * On any request failure, shows a short retry toast on FundTransferFragment. It closes no dialog
 * and leaves the balance field as it was.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WalletBalanceErrorListener implements Response.ErrorListener {
    public final FundTransferFragment fragment;

    public WalletBalanceErrorListener(FundTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
