/*
 * Error handler for the background login that ignores every failure, so a network error leaves the
 * screen as it was.
 */
package app.core.main.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentLoginErrorListener implements Response.ErrorListener {

    public SilentLoginErrorListener() {
    }

    // The silent login has no loader and no message to take down.
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
