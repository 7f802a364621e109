/*
 * Volley error callback for a PanCardUtiFragment request that only closes the fragment's
 * loaderDialog, with no message shown to the user.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PanUtiLoaderErrorListener implements Response.ErrorListener {
    public final PanCardUtiFragment fragment;

    public PanUtiLoaderErrorListener(PanCardUtiFragment panCardUtiFragment) {
        fragment = panCardUtiFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loaderDialog.dismiss();
    }
}
