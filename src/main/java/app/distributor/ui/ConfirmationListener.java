package app.distributor.ui;

public class ConfirmationListener implements com.android.volley.Response.ErrorListener {
    public ConfirmationListener(OfferFragment fragment) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
