/*
 * Volley error callback built for RegistrationFragment. An error has no effect, and the
 * constructor keeps no reference to the fragment.
 */
package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CityListErrorListener implements Response.ErrorListener {
    public CityListErrorListener(RegistrationFragment registrationFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
