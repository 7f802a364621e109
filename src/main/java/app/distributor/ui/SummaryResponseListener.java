/*
 * Handles a successful Volley reply for CreditCardHistoryFragment by parsing the JSON text. It
 * fills the success and fail totals and percentage bars, then appends each "History" row as a
 * PlanItem to the fragment's historyItems. Depending on whether rows came back, it shows the list
 * or the error layout. All state is shared through the fragment's public fields. Rows are only
 * appended here, so emptying the list before the request is up to the caller.
 */
package app.distributor.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

public class SummaryResponseListener implements com.android.volley.Response.Listener {
    public final CreditCardHistoryFragment fragment;

    public SummaryResponseListener(CreditCardHistoryFragment amountFormFragment) {
        this.fragment = amountFormFragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The listener is untyped, so the reply arrives as Object. A StringRequest delivers a
        // String, which makes this cast hold.
        String response = (String) obj;
        // Both progress indicators are stopped before parsing, so they close even when the JSON
        // turns out to be malformed.
        this.fragment.swipeRefresh.setRefreshing(false);
        this.fragment.progressDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response);
            // A count stays 0 when its field is an empty string. A missing key makes getString
            // throw JSONException, which skips to the catch and leaves the summary and the list
            // untouched.
            double totalSuccessCount = 0.0d;
            double totalFailCount = 0.0d;
            if (!res.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                totalFailCount = Double.parseDouble(res.getString("Total_Fail_Count"));
            }
            if (!res.getString("Total_Success_Count").equalsIgnoreCase("")) {
                totalSuccessCount = Double.parseDouble(res.getString("Total_Success_Count"));
                // The fail count is parsed first so this denominator includes it. With 3 successes
                // and 1 failure the bar is set to 75 and the fail bar to 25, and the int cast
                // truncates. When both counts are 0, 0/0 gives NaN, which the cast turns into 0.
                this.fragment.successProgress.setProgress((int) ((totalSuccessCount * 100.0d) / (totalFailCount + totalSuccessCount)));
            }
            if (!res.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                this.fragment.failProgress.setProgress((int) ((100.0d * totalFailCount) / (totalSuccessCount + totalFailCount)));
            }
            if (!res.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                // The amount is shown as the server's text with "/-" appended, and no numeric
                // parsing is done.
                this.fragment.successAmountText.setText(res.getString("Total_Success_Amount") + "/-");
            }
            if (!res.getString("Total_Success_Count").equalsIgnoreCase("")) {
                this.fragment.successCountText.setText("Total Transcation : " + res.getString("Total_Success_Count"));
            }
            if (!res.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                this.fragment.failAmountText.setText(res.getString("Total_Fail_Amount") + "/-");
            }
            if (!res.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                this.fragment.failCountText.setText("Total Transcation : " + res.getString("Total_Fail_Count"));
            }
            // "History" is required. If it is absent, the exception skips the list update, but the
            // totals set above stay on screen.
            JSONArray summary = res.getJSONArray("History");
            if (summary.length() != 0) {
                this.fragment.errorLayout.setVisibility(View.GONE);
                this.fragment.listLayout.setVisibility(View.VISIBLE);
                this.fragment.swipeRefresh.setVisibility(View.VISIBLE);
                for (int i = 0; i < summary.length(); i++) {
                    // Each row has its own try, so a row missing a field is skipped while the
                    // others are still added.
                    try {
                        JSONObject row = summary.getJSONObject(i);
                        PlanItem item = new PlanItem();
                        item.cardNumber = row.getString("CardNumber");
                        item.cardOwner = row.getString("CardOwner");
                        item.ifscCode = row.getString("IFSC_Code");
                        item.orderId = row.getString("OrderId");
                        item.apiReferenceId = row.getString("Api_Reference_Id");
                        item.date = row.getString("Date");
                        item.time = row.getString("Time");
                        item.amount = row.getString("Amount");
                        item.status = row.getString("status");
                        this.fragment.historyItems.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is notified once, after all rows have been appended.
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                // An empty History array hides both the list and the swipe container and shows the
                // error layout.
                this.fragment.swipeRefresh.setVisibility(View.GONE);
                this.fragment.errorLayout.setVisibility(View.VISIBLE);
                this.fragment.listLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On a parse failure the views keep their previous visibility and only the spinner is
            // stopped again.
            this.fragment.swipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
