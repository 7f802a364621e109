/*
 * On any failure of the request it is attached to, closes the PanCardUtiFragment loader and shows
 * a short retry toast. The VolleyError itself is not inspected.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UtiDetailErrorListener implements Response.ErrorListener {
    public final PanCardUtiFragment fragment;

    public UtiDetailErrorListener(PanCardUtiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loaderDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
