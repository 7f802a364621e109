package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener5 implements Response.ErrorListener {
    public NoOpErrorListener5(FundRequestFragment2 fundRequestFragment2) {
    }

    /**
     * Errors are ignored; nothing is dismissed or shown.
     */
    @Override public void onErrorResponse(VolleyError error) {
    }
}
