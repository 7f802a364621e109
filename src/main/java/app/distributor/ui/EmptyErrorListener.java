package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(DistributorNewRegistrationFragment newRegistrationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
