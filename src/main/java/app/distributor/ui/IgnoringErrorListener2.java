package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoringErrorListener2 implements Response.ErrorListener {

    public IgnoringErrorListener2(OperatorPicker operatorPicker) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Errors are ignored.
    }
}
