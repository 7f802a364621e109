/*
 * Ends a failed order request by closing its progress dialog and showing a retry toast, so no
 * checkout is started.
 */
package app.activity.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.pridemoney.activity.PaymentHostActivity;

public class RazorOrderErrorListener implements Response.ErrorListener {
    public final PaymentHostActivity activity;
    public final ProgressDialog dialog;

    public RazorOrderErrorListener(PaymentHostActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
