package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener2 implements Response.ErrorListener {
    public SilentErrorListener2(AddSelfTokenFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
