/*
 * Error handler passed to the member-list request of the retailer fund request screen; after a
 * failure the spinner stays as it was.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RetailerFundRequestMemberErrorListener implements Response.ErrorListener {
    public RetailerFundRequestMemberErrorListener(RetailerFundRequestFragment fragment) {
    }

    /**
     * Errors are ignored; nothing is dismissed or shown.
     */
    @Override public void onErrorResponse(VolleyError error) {
    }
}
