/*
 * Turns a wallet history reply into PlanItem rows, appends them to the fragment's transactions
 * list, then asks the adapter to reapply its filter. It also stops the swipe-refresh spinner,
 * closes the optional loader, and switches between the list and the error view depending on
 * whether History has entries.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

public class WalletResponseListener implements Response.Listener {
    public final MemberWalletTransactionFragment fragment;

    public WalletResponseListener(MemberWalletTransactionFragment fragment) {
        this.fragment = fragment;
    }

    // {"Status", "History": [{"Member_Id", "Date", "Narration", "Credit", "Debit", "Total_Amount"}, ...]}
    @Override
    public void onResponse(Object obj) {
        // The cast expects a string request. The body is parsed as one JSON object, not an array
        // as in the sibling listeners.
        String res = (String) obj;
        fragment.swipeRefresh.setRefreshing(false);
        // loader may be null, so it is dismissed only when present.
        if (fragment.loader != null) {
            fragment.loader.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            // A missing History key throws here, before any visibility change.
            JSONArray historyArray = jsonObject.getJSONArray("History");
            if (historyArray.length() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.distributorLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                // With 3 entries the label reads "( Record's : 3 )".
                fragment.recordText.setText("( Record's : " + historyArray.length() + " )");
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject walletObject = historyArray.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.memberId = walletObject.getString("Member_Id");
                    item.date = walletObject.getString("Date");
                    // walletDateTime repeats date, so the row holds the same text in both fields.
                    item.walletDateTime = item.date;
                    item.narration = walletObject.getString("Narration");
                    item.credit = walletObject.getString("Credit");
                    item.debit = walletObject.getString("Debit");
                    item.totalAmount = walletObject.getString("Total_Amount");
                    // Rows are appended and the list is not cleared here. A caller reloading the
                    // list has to clear transactions first, or old rows stay beside new ones.
                    fragment.transactions.add(item);
                }
                // Runs once after the loop, so the adapter filters the whole batch.
                fragment.adapter.applyFilter();
            } else {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.distributorLayout.setVisibility(View.GONE);
                // Blanked so no stale count shows next to the error view.
                fragment.recordText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
