package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SelfAmountErrorListener implements Response.ErrorListener {
    public final AddSelfTokenFragment fragment;

    public SelfAmountErrorListener(AddSelfTokenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
