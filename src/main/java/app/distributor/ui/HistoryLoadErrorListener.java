/*
 * Error callback for the money transfer history load: it stops the swipe-refresh spinner,
 * dismisses loadingDialog only when the fragment has one, and shows a retry toast.
 */
package app.distributor.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HistoryLoadErrorListener implements Response.ErrorListener {
    public final MoneyTransferHistoryFragment fragment;

    public HistoryLoadErrorListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.swipeRefresh.setRefreshing(false);
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.getContext(), "Please Try Again...", Toast.LENGTH_SHORT).show();
    }
}
