/*
 * Volley error callback for the history screen that ends its loading feedback, closing the
 * progress dialog when one exists and always stopping the pull-to-refresh spinner.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AepsHistoryErrorListener implements Response.ErrorListener {

    public final AepsHistoryFragment owner;

    public AepsHistoryErrorListener(AepsHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog can be null here, but swipeRefresh is used without a check.
        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();
        owner.swipeRefresh.setRefreshing(false);
    }
}
