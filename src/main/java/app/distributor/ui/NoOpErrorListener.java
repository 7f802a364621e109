package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(WaterBillFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // no-op
    }
}
