/*
 * Volley error callback that closes the host fragment's loader dialog when a request fails,
 * ignoring the error details.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WalletErrorListener implements Response.ErrorListener {
    public final MemberWalletTransactionFragment host;

    public WalletErrorListener(MemberWalletTransactionFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        host.loader.dismiss();
    }
}
