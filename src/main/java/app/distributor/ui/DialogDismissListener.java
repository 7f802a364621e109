/*
 * Volley error callback that only closes the member fragment's loading dialog. The error itself is
 * neither shown nor logged, and the dialog must exist before any failure arrives.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DialogDismissListener implements Response.ErrorListener {
    public final DistributorMemberFragment memberFragment;

    public DialogDismissListener(DistributorMemberFragment memberFragment) {
        this.memberFragment = memberFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        memberFragment.loadingDialog.dismiss();
    }
}
