package app.distributor.ui;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoreErrorListener2 implements Response.ErrorListener {

    public IgnoreErrorListener2(MemberSelectFragment memberSelectFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
