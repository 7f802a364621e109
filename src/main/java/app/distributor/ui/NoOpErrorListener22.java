package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener22 implements Response.ErrorListener {
    public NoOpErrorListener22(FundRequestFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
