/*
 * Handles a failed login-history request by stopping the fragment's pull-to-refresh indicator and
 * closing its loading dialog; the list and other views stay as they were.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginHistoryErrorListener implements Response.ErrorListener {
    public final DistributorLoginHistoryFragment fragment;

    public LoginHistoryErrorListener(DistributorLoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
