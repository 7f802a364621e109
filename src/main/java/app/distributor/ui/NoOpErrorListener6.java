package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener6 implements Response.ErrorListener {
    public NoOpErrorListener6(RegistrationFragment registrationFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
