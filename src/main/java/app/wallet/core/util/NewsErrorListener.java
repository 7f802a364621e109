/*
 * Empty Volley error callback for the news request, so a failure leaves the news text as it was.
 */
package app.wallet.core.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewsErrorListener implements Response.ErrorListener {
    public NewsErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
