/*
 * A Volley error listener that ignores every failure; its fragment argument is accepted but not
 * stored.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuietErrorListener implements Response.ErrorListener {

    public QuietErrorListener(CableTvFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
