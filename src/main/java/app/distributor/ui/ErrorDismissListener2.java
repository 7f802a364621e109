package app.distributor.ui;

import c.b.b.Response;
import c.b.b.VolleyError;

public class ErrorDismissListener2 implements Response.ErrorListener {
    public final ErrorDialogFragment dialog;

    public ErrorDismissListener2(ErrorDialogFragment dialog) {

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
