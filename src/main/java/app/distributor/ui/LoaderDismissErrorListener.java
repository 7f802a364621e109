/*
 * Volley error callback bound to an ErrorDialogFragment; it closes that fragment's loaderDialog,
 * which must be non-null when an error arrives.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoaderDismissErrorListener implements Response.ErrorListener {
    public final ErrorDialogFragment dialog;

    public LoaderDismissErrorListener(ErrorDialogFragment dialog) {

        this.dialog = dialog;
    }

    /**
     * Any request error only dismisses the loader. No message is shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        dialog.loaderDialog.dismiss();

    }
}
