/*
 * Error handler for AddSelfTokenFragment that ignores every failure; it takes the fragment as an
 * argument but does not keep it.
 */
package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddSelfTokenSilentErrorListener implements Response.ErrorListener {
    public AddSelfTokenSilentErrorListener(AddSelfTokenFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
