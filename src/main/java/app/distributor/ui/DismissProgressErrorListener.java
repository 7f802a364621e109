package app.distributor.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DismissProgressErrorListener implements Response.ErrorListener {

    public final DistributorLoginHistoryFragment cashHistoryFragment;

    public DismissProgressErrorListener(DistributorLoginHistoryFragment cashHistoryFragment) {
        this.cashHistoryFragment = cashHistoryFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        cashHistoryFragment.progressDialog.dismiss();
    }
}
