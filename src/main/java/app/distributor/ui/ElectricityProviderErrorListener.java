/*
 * Volley error callback that does nothing: the fragment argument is not stored, and no state or
 * view changes when the request fails.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ElectricityProviderErrorListener implements Response.ErrorListener {

    public ElectricityProviderErrorListener(ElectricityFragment electricityFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Silently fail in case of error
    }
}
