/*
 * Volley failure callback that only dismisses the loader dialog of its ErrorDialogFragment owner;
 * the VolleyError passed in is not read.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissOnErrorListener implements Response.ErrorListener {
    public final ErrorDialogFragment owner;

    public DismissOnErrorListener(ErrorDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.loaderDialog.dismiss();
    }
}
