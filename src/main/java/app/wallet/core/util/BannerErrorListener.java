/*
 * Volley error callback for the wallet banner request; its body is empty, so failures change
 * nothing.
 */
package app.wallet.core.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BannerErrorListener implements Response.ErrorListener {
    public BannerErrorListener() {
    }

    // Without banners the slider keeps its current pages.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
