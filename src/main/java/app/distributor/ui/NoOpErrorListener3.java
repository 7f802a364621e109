package app.distributor.ui;

/**
 * Error callback that leaves both the error and the screen untouched.
 */
public class NoOpErrorListener3 implements com.android.volley.Response.ErrorListener {
    public NoOpErrorListener3(RegistrationFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
