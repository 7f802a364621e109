/*
 * Receives the failure of RegistrationFragment's state-list request. The constructor keeps no
 * reference to the fragment.
 */
package app.distributor.ui;

/**
 * Error callback that leaves both the error and the screen untouched.
 */
public class StateListErrorListener implements com.android.volley.Response.ErrorListener {
    public StateListErrorListener(RegistrationFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
