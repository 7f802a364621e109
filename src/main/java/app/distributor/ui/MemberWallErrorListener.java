/*
 * Receives failures of the member-wall request and does nothing; the token-detail fragment passed
 * in is not stored.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MemberWallErrorListener implements Response.ErrorListener {
    public MemberWallErrorListener(DistributorTokenDetailFragment fragment) {
    }

    // Without the member list the spinner keeps its current entries.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
