/*
 * When the token detail request fails, closes DistributorTokenDetailFragment's progress dialog.
 * There is no null check, so the dialog must exist when the failure arrives.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TokenDetailErrorListener implements Response.ErrorListener {
    public final DistributorTokenDetailFragment fragment;


    public TokenDetailErrorListener(DistributorTokenDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressDialog.dismiss();
    }
}
