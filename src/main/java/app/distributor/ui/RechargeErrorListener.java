/*
 * Volley error handler for the mobile and DTH recharge screens: it dismisses the loader and shows
 * a short "Please Try Again..." toast.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RechargeErrorListener implements Response.ErrorListener {
    /**
     * Stored as a plain Fragment so both constructors can share it; only getContext is used.
     */
    public final Fragment fragment;
    public final ProgressDialog dialog;

    public RechargeErrorListener(RechargeFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public RechargeErrorListener(DthFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed before the toast so that the loader never remains behind the message.
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
