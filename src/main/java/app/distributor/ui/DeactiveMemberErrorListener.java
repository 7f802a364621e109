/*
 * Volley error callback for DeactiveMemberFragment. It stops the swipe spinner and closes the
 * loading dialog if one exists, leaving the list and views as they were.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeactiveMemberErrorListener implements Response.ErrorListener {
    public final DeactiveMemberFragment fragment;

    public DeactiveMemberErrorListener(DeactiveMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.swipeRefresh.setRefreshing(false);
        // loadingDialog may be null, so dismiss is called only on an existing dialog.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
