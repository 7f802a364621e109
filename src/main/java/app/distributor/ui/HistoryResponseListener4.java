package app.distributor.ui;

import android.view.View;

import app.model.PlanItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryResponseListener4 implements Response.Listener<String> {

    public final PanUtiHistoryFragment historyFragment;

    public HistoryResponseListener4(PanUtiHistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onResponse(String response) {
        String responseStr = response;
        historyFragment.swipeRefresh.setRefreshing(false);
        historyFragment.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                double amount = Double.parseDouble(jsonObject.getString("Total_Amount"));
                historyFragment.progressBar.setProgress((int) (100.0d * amount / amount));
            }
            if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                historyFragment.amountText.setText(jsonObject.getString("Total_Amount") + "/-");
            }

            if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                historyFragment.countText.setText("Total Transcation : " + jsonObject.getString("Total_Count"));
            }

            JSONArray transactions = jsonObject.getJSONArray("History");
            if (transactions.length() != 0) {
                historyFragment.emptyLayout.setVisibility(View.GONE);
                historyFragment.listLayout.setVisibility(View.VISIBLE);
                historyFragment.swipeRefresh.setVisibility(View.VISIBLE);
                for (int index = 0; index < transactions.length(); index++) {
                    try {
                        JSONObject jsonObject1 = transactions.getJSONObject(index);
                        PlanItem item = new PlanItem();

                        item.transactionId = jsonObject1.getString("Transactionid");
                        item.totalAmount = jsonObject1.getString("Total_amt");
                        item.panToken = jsonObject1.getString("Pantoken");
                        item.date = jsonObject1.getString("Date");
                        item.time = jsonObject1.getString("Time");

                        historyFragment.historyItems.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // notify the list adapter that its data changed
                historyFragment.adapter.notifyDataSetChanged();
            } else {
                historyFragment.swipeRefresh.setVisibility(View.GONE);
                historyFragment.emptyLayout.setVisibility(View.VISIBLE);
                historyFragment.listLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            historyFragment.swipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
