package app.distributor.ui;

import c.b.b.Response;
import c.b.b.VolleyError;

public class NoOpErrorListener6 implements Response.ErrorListener {
    public NoOpErrorListener6(RegistrationFragment registrationFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
