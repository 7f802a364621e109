/*
 * Receives Volley errors and does nothing with them, so failures give no on-screen feedback.
 */
package app.distributor.ui;

public class IgnoringErrorListener implements com.android.volley.Response.ErrorListener {
    public IgnoringErrorListener(AddMoneyFragment fragment) {
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
