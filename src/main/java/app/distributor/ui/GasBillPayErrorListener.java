/*
 * Volley error callback for the gas bill payment request: it closes the progress dialog it was
 * given and shows a short retry toast in the fragment's context, leaving the bill form exactly as
 * it was.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GasBillPayErrorListener implements Response.ErrorListener {
    public final GasBillFragment fragment;
    public final ProgressDialog dialog;

    public GasBillPayErrorListener(GasBillFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
