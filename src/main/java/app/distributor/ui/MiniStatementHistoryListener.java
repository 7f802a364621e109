/*
 * Parses a mini-statement history reply into the fragment's historyItems and shows it. The total
 * from Total_Count is displayed first, then each History entry becomes a row. A new
 * MiniStatementAdapter over the same list is installed on every non-empty reply, and that is how
 * the fragment gets its adapter reference.
 */
package app.distributor.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.MiniStatementAdapter;
import app.model.PlanItem;

public class MiniStatementHistoryListener implements com.android.volley.Response.Listener {
    public final MiniStatementHistoryFragment fragment;

    public MiniStatementHistoryListener(MiniStatementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        fragment.swipeRefresh.setRefreshing(false);
        fragment.progressDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response);
            // Read before History, so a reply without Total_Count skips the whole list; with "12"
            // the header reads "( Total Record's - 12 )".
            fragment.totalCountText.setText("( Total Record's - " + res.getString("Total_Count") + " )");
            JSONArray summary = res.getJSONArray("History");
            if (summary.length() != 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.listLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                for (int i = 0; i < summary.length(); i++) {
                    // Each entry has its own try: an entry missing a key is skipped and the others
                    // are still shown.
                    try {
                        JSONObject statementObject = summary.getJSONObject(i);
                        PlanItem item = new PlanItem();
                        item.bankName = statementObject.getString("Bank_Name");
                        item.aadhaarNumber = statementObject.getString("Aadhar_Number");
                        item.merchantTxnId = statementObject.getString("Merchant_TxnId");
                        item.bankRrn = statementObject.getString("Bank_RRN");
                        item.balanceAmount = statementObject.getString("Balance_Amount");
                        // Field names differ from the keys: Last_update goes into type, Time into
                        // dateTime, and the json value is kept as an unparsed string.
                        item.type = statementObject.getString("Last_update");
                        item.dateTime = statementObject.getString("Time");
                        item.transactionsJson = statementObject.getString("json");
                        fragment.historyItems.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.recyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
                fragment.recyclerView.setLayoutManager(layoutManager);
                // A fresh adapter each time, wrapping the same historyItems list that reload
                // clears in place.
                fragment.adapter = new MiniStatementAdapter(fragment.getContext(), fragment.historyItems);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // Zero entries switch to the error layout; the total text set above stays.
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e2) {
            // Non-JSON text, or a missing Total_Count or History, ends up here with views
            // unchanged.
            fragment.swipeRefresh.setRefreshing(false);
            e2.printStackTrace();
        }
    }
}
