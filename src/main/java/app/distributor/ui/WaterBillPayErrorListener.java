/*
 * Error listener for the water bill payment. It closes the given progress dialog and shows a short
 * retry toast, leaving billState and every form field unchanged.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WaterBillPayErrorListener implements Response.ErrorListener {
    public final WaterBillFragment fragment;
    public final ProgressDialog dialog;

    public WaterBillPayErrorListener(WaterBillFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loader is closed before the toast so the message is not shown behind it.
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
