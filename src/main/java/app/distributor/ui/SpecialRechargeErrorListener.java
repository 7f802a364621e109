/*
 * Error handler for the special recharge request: it closes the given progress dialog and shows
 * nothing else to the user.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SpecialRechargeErrorListener implements Response.ErrorListener {
    public final ProgressDialog dialog;

    public SpecialRechargeErrorListener(SpecialRechargeFragment fragment, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
    }
}
