/*
 * Handles a failed operator lookup for RechargeFragment by dismissing the progress dialog it was
 * given and showing a retry toast through the fragment's context field.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OperatorErrorListener implements Response.ErrorListener {
    public final RechargeFragment fragment;
    public final ProgressDialog dialog;

    public OperatorErrorListener(RechargeFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The lookup only pre-fills operator and circle; they can still be picked by hand.
        dialog.dismiss();
        // No form fields change on failure, so any earlier selections stay.
        Toast.makeText(fragment.context, "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
