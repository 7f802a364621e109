/*
 * Handles a failed bill fetch from ElectricityFragment by closing the loader and showing a retry
 * toast. billState is left as "", so the next button tap fetches again.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ElectricityBillFetchErrorListener implements Response.ErrorListener {
    public final ElectricityFragment fragment;
    public final ProgressDialog dialog;

    public ElectricityBillFetchErrorListener(ElectricityFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
