/*
 * Ignores failures of the logout request, because onErrorResponse does nothing with the error.
 */
package com.dralatro.pridemoney.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RetailerLogoutErrorListener implements Response.ErrorListener {

    public RetailerLogoutErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
