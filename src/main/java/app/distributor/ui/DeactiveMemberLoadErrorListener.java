/*
 * Volley error callback for DeactiveMemberFragment; unlike DeactiveMemberErrorListener, it leaves
 * the swipe-refresh indicator as it is.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeactiveMemberLoadErrorListener implements Response.ErrorListener {
    public final DeactiveMemberFragment owner;

    public DeactiveMemberLoadErrorListener(DeactiveMemberFragment owner) {
        this.owner = owner;
    }

    /**
     * Any request error only closes the owner's loading dialog.
     */
    @Override public void onErrorResponse(VolleyError error) {
        // loadingDialog must be non-null here, since no check precedes the call.
        owner.loadingDialog.dismiss();
    }
}
