package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener3 implements Response.ErrorListener {

    public SilentErrorListener3(ElectricityFragment electricityFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Silently fail in case of error
    }
}
