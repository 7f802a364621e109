package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuietErrorListener implements Response.ErrorListener {

    public QuietErrorListener(ParentFragment parentFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
