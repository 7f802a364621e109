/*
 * Empty Volley success callback for the logout request; the reply is never read.
 */
package app.wallet.core.util;

import com.android.volley.Response;

public class LogoutResponseListener implements Response.Listener {
    public LogoutResponseListener() {
    }

    // The session is already cleared locally; the reply carries nothing to show.
    @Override
    public void onResponse(Object response) {
    }
}
