package app.distributor.ui;

public class SettlementHistoryErrorListener implements com.android.volley.Response.ErrorListener {
    public final ProgressFragment fragment;

    public SettlementHistoryErrorListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.progressDialog.dismiss();
    }
}
