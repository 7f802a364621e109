/*
 * Error handler for offer requests that ignores every failure; the fragment argument is not kept.
 */
package app.distributor.ui;

public class OfferNoOpErrorListener implements com.android.volley.Response.ErrorListener {
    public OfferNoOpErrorListener(OfferFragment fragment) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
