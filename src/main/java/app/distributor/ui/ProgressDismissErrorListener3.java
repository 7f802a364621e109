package app.distributor.ui;

public class ProgressDismissErrorListener3 implements com.android.volley.Response.ErrorListener {
    public final ProgressFragment fragment;

    public ProgressDismissErrorListener3(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.progressDialog.dismiss();
    }
}
