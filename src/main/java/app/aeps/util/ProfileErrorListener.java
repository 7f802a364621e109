/*
 * Volley error handler that ignores every failure, so the name, id and image views keep what they
 * already showed.
 */
package app.aeps.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {

    public ProfileErrorListener() {
    }

    // The T-PIN dialog stays usable without the profile header.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
