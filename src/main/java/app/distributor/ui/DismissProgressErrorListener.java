/*
 * Volley error callback for the login history screen that only closes that fragment's progress
 * dialog; no message is shown and no retry is made.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissProgressErrorListener implements Response.ErrorListener {

    public final DistributorLoginHistoryFragment loginHistoryFragment;

    public DismissProgressErrorListener(DistributorLoginHistoryFragment loginHistoryFragment) {
        this.loginHistoryFragment = loginHistoryFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Uses whatever dialog the fragment holds when the error arrives.
        loginHistoryFragment.progressDialog.dismiss();
    }
}
