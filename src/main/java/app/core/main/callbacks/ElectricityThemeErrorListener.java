/*
 * Error side of the Electricity design request. It keeps no reference and writes no field, so
 * electricityStatus stays at its earlier value.
 */
package app.core.main.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dralatro.pridemoney.activity.FirstActivity;

public class ElectricityThemeErrorListener implements Response.ErrorListener {

    public ElectricityThemeErrorListener(FirstActivity firstActivity) {
    }

    // A failed theme request leaves the default look in place.
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
