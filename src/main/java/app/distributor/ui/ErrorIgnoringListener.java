package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorIgnoringListener implements Response.ErrorListener {
    public ErrorIgnoringListener(TokenReportFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
