/*
 * Parses the money transfer history JSON, fills the MoneyTransferHistoryFragment's totals and
 * progress bars, and appends one PlanItem per History row to the fragment's items list before
 * notifying its adapter. The refresh indicator and loading dialog are stopped before parsing, so
 * they close even if the reply is malformed.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

/**
 * Reply of moneyhistoryapi: success and fail totals for the header, and the History rows.
 */
public class HistoryLoadSuccessListener implements Response.Listener<String> {
    public final MoneyTransferHistoryFragment fragment;

    public HistoryLoadSuccessListener(MoneyTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.swipeRefresh.setRefreshing(false);
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response);
            // Prefixing "0" lets an empty count parse as 0; for example "7" becomes "07", which is
            // 7.0. A non-numeric count throws NumberFormatException, caught below.
            double successCount = Double.parseDouble("0" + res.getString("Total_Success_Count"));
            double failCount = Double.parseDouble("0" + res.getString("Total_Fail_Count"));
            fragment.successAmountText.setText(res.getString("Total_Success_Amount") + "/-");
            fragment.failedAmountText.setText(res.getString("Total_Fail_Amount") + "/-");
            fragment.successTransactionText.setText("Total Transcation : " + res.getString("Total_Success_Count"));
            fragment.failTransactionText.setText("Total Transcation : " + res.getString("Total_Fail_Count"));
            if (successCount + failCount > 0) {
                // Each bar gets its share as a whole percent, truncated by the int cast: 3
                // successes and 1 failure give 75 and 25. The guard avoids dividing by zero when
                // both counts are 0, leaving the bars as they were.
                fragment.successProgress.setProgress((int) (successCount * 100 / (successCount + failCount)));
                fragment.failedProgress.setProgress((int) (failCount * 100 / (successCount + failCount)));
            }
            JSONArray history = res.getJSONArray("History");
            if (history.length() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.listLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < history.length(); i++) {
                    JSONObject obj = history.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.beneficiaryName = obj.getString("Beneficiary_Name");
                    item.accountNumber = obj.getString("Account_Number");
                    item.customerName = obj.getString("Customer_Name");
                    item.clientTxnId = obj.getString("Client_TxnId");
                    item.transferDate = obj.getString("Date");
                    item.time = obj.getString("Time");
                    item.transferAmount = obj.getString("Amount");
                    item.transferSurcharge = obj.getString("Surcharge");
                    item.totalAmount = obj.getString("Total_Amount");
                    item.status = obj.getString("Status");
                    // Rows are appended, so items must be cleared before a fresh load or earlier
                    // rows appear again.
                    fragment.items.add(item);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                // An empty History shows errorView but leaves the items list untouched.
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
