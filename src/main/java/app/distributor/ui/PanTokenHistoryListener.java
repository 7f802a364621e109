/*
 * Volley success callback for PanUtiHistoryFragment's history request. It stops the refresh
 * spinner and closes the progress dialog. It then fills the totals header from Total_Amount and
 * Total_Count and appends one PlanItem per History entry to the fragment's historyItems. Finally
 * it tells the fragment's adapter to redraw, and an empty History swaps the list for the empty
 * view.
 */
package app.distributor.ui;

import android.view.View;

import app.model.PlanItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanTokenHistoryListener implements Response.Listener<String> {

    public final PanUtiHistoryFragment historyFragment;

    public PanTokenHistoryListener(PanUtiHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onResponse(String response) {
        historyFragment.swipeRefresh.setRefreshing(false);
        historyFragment.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // An empty Total_Amount leaves both the progress bar and the amount text as they were.
            if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                double amount = Double.parseDouble(jsonObject.getString("Total_Amount"));
                // amount / amount is 1 for any non-zero total, so the bar is set to 100; a total
                // of 0 gives NaN, which the int cast turns into 0.
                historyFragment.progressBar.setProgress((int) (100.0d * amount / amount));
            }
            if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                // For example, a Total_Amount of "250" is shown as "250/-".
                historyFragment.amountText.setText(jsonObject.getString("Total_Amount") + "/-");
            }

            if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                historyFragment.countText.setText("Total Transcation : " + jsonObject.getString("Total_Count"));
            }

            // getJSONArray throws if History is missing, which jumps to the outer catch and leaves
            // the list as reload cleared it.
            JSONArray transactions = jsonObject.getJSONArray("History");
            if (transactions.length() != 0) {
                historyFragment.emptyLayout.setVisibility(View.GONE);
                historyFragment.listLayout.setVisibility(View.VISIBLE);
                historyFragment.swipeRefresh.setVisibility(View.VISIBLE);
                for (int index = 0; index < transactions.length(); index++) {
                    // Each entry is parsed in its own try, so an entry with a missing key is
                    // skipped and the remaining entries still load.
                    try {
                        JSONObject tokenObject = transactions.getJSONObject(index);
                        PlanItem item = new PlanItem();

                        item.transactionId = tokenObject.getString("Transactionid");
                        item.totalAmount = tokenObject.getString("Total_amt");
                        item.panToken = tokenObject.getString("Pantoken");
                        item.date = tokenObject.getString("Date");
                        item.time = tokenObject.getString("Time");

                        // Items are appended, not replaced; reload clears historyItems before each
                        // request, so results from earlier loads do not pile up.
                        historyFragment.historyItems.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // notify the list adapter that its data changed
                historyFragment.adapter.notifyDataSetChanged();
            } else {
                // An empty History hides the list and the swipe layout and shows the empty view
                // instead.
                historyFragment.swipeRefresh.setVisibility(View.GONE);
                historyFragment.emptyLayout.setVisibility(View.VISIBLE);
                historyFragment.listLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // Any top-level key failure ends here: the spinner is stopped again and only a stack
            // trace is logged, with view visibility unchanged.
            historyFragment.swipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
