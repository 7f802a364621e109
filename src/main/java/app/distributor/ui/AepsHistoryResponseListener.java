/*
 * Parses the aepsexhistory JSON reply into the owner fragment's header totals and progress bars,
 * then into PlanItem rows for its list.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

/**
 * Reply of aepsexhistory: success and fail totals for the header, and the History rows.
 */
public class AepsHistoryResponseListener implements Response.Listener<String> {
    public final AepsHistoryFragment fragment;

    public AepsHistoryResponseListener(AepsHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The refresh spinner and any loader are cleared before parsing, so both go away on every
        // outcome.
        fragment.swipeRefresh.setRefreshing(false);
        if (fragment.progressDialog != null)
            fragment.progressDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response);
            // The "0" prefix turns an empty count into "0", and "12" becomes "012", which is 12.0.
            // A non-numeric count throws NumberFormatException, caught below, so neither the bars
            // nor the list are filled.
            double successCount = Double.parseDouble("0" + res.getString("Total_Success_Count"));
            double failCount = Double.parseDouble("0" + res.getString("Total_Fail_Count"));
            fragment.successAmountText.setText(res.getString("Total_Success_Amount") + "/-");
            fragment.successCountText.setText("Total Transcation : " + res.getString("Total_Success_Count"));
            fragment.failAmountText.setText(res.getString("Total_Fail_Amount") + "/-");
            fragment.failCountText.setText("Total Transcation : " + res.getString("Total_Fail_Count"));
            // When both counts are zero, the bars keep their earlier progress instead of dividing
            // by zero.
            if (successCount + failCount > 0) {
                // Example: 1 success and 2 fails give 33 and 66, because the int cast truncates,
                // so the two bars can add up to less than 100.
                fragment.successProgress.setProgress((int) (successCount * 100 / (successCount + failCount)));
                fragment.failProgress.setProgress((int) (failCount * 100 / (successCount + failCount)));
            }
            // A missing History key throws after the header is already filled.
            JSONArray history = res.getJSONArray("History");
            if (history.length() != 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.listLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < history.length(); i++) {
                    JSONObject obj = history.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.aepsBankName = obj.getString("Bank_Name");
                    item.aepsTransactionType = obj.getString("Transaction_Type");
                    item.aepsAmount = obj.getString("Amount");
                    item.accountBalance = obj.getString("Balance_Amount");
                    item.rrnNumber = obj.getString("Bank_RRN");
                    item.transactionId = obj.getString("Transaction_Id");
                    item.transactionVia = obj.getString("Via");
                    item.aepsDate = obj.getString("Date");
                    item.aepsTime = obj.getString("Time");
                    // Rows are appended to the fragment's existing list; nothing here empties it
                    // first.
                    fragment.historyItems.add(item);
                }
                // One notify runs after the whole loop, not once per row.
                fragment.adapter.notifyDataSetChanged();
            } else {
                // With an empty history, the error view replaces the list.
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
