/*
 * Ignores failures of the wallet screen's member-list request, leaving the fragment's member
 * arrays and spinner unchanged.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MemberWalletMemberListErrorListener implements Response.ErrorListener {

    public MemberWalletMemberListErrorListener(MemberWalletTransactionFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
