/*
 * Error handler shared by two screens. The constructor decides which one: exactly one of fragment
 * and panFragment is non-null.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddTokenErrorListener implements Response.ErrorListener {
    public final AddTokenFragment fragment;
    public final PanCardUtiFragment panFragment;

    public AddTokenErrorListener(AddTokenFragment fragment) {
        this.fragment = fragment;
        this.panFragment = null;
    }

    public AddTokenErrorListener(PanCardUtiFragment panFragment) {
        this.fragment = null;
        this.panFragment = panFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On the PAN screen, that fragment's loaderDialog is also dismissed; on the token screen,
        // only the toast is shown.
        if (panFragment != null) {
            panFragment.loaderDialog.dismiss();
            Toast.makeText(panFragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
        } else {
            // No dialog reference is held here, so any loader the token screen shows stays up.
            Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
        }
    }
}
