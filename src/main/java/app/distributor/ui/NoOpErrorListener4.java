package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener4 implements Response.ErrorListener {

    public NoOpErrorListener4(FundTransferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
