/*
 * Error handler for the settlement history request; it dismisses the dialog the fragment stored in
 * progressDialog and shows no toast.
 */
package app.distributor.ui;

public class SettlementHistoryErrorListener implements com.android.volley.Response.ErrorListener {
    public final SettlementHistoryFragment fragment;

    public SettlementHistoryErrorListener(SettlementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.progressDialog.dismiss();
    }
}
