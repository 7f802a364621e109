/*
 * Volley error callback for the PAN history screen that only closes that fragment's progress
 * dialog, leaving the screen as it was and reporting nothing.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissLoadingErrorListener implements Response.ErrorListener {

    public final PanUtiHistoryFragment ownerFragment;

    public DismissLoadingErrorListener(PanUtiHistoryFragment serviceFormFragmentInstance) {
        this.ownerFragment = serviceFormFragmentInstance;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The fragment's progressDialog is read when the error arrives, not when this listener is
        // created.
        ownerFragment.progressDialog.dismiss();
    }
}
