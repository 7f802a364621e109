/*
 * Empty Volley error callback for the logout request; failures are ignored.
 */
package app.wallet.core.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogoutErrorListener implements Response.ErrorListener {
    public LogoutErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
