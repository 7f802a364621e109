/*
 * Volley error listener that silently drops every failure; its constructor does not keep the
 * registration fragment passed in.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentRequestErrorListener implements Response.ErrorListener {

    public SilentRequestErrorListener(DistributorNewRegistrationFragment distributorNewRegistrationFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored
    }
}
