/*
 * Fills DistributorTokenDetailFragment's token list from the reply and switches between the list
 * and the error layout. It never clears fragment.items, so each reply adds to whatever rows the
 * list already holds.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

public class TokenDetailResponseListener implements Response.Listener<String> {
    public final DistributorTokenDetailFragment fragment;

    public TokenDetailResponseListener(DistributorTokenDetailFragment fragment) {
        this.fragment = fragment;
    }

    // {"Status", "History": [{"Member_Id", "No_OF_Token", "Date_Time"}, ...]}
    @Override
    public void onResponse(String res) {
        // Both indicators stop before parsing, so even a malformed reply leaves nothing spinning.
        fragment.swipeRefreshLayout.setRefreshing(false);
        // progressDialog may be null here; in that case only the swipe indicator is stopped.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray historyArray = jsonObject.getJSONArray("History");
            // Status is never read. Only whether History has any rows decides which layout is
            // shown.
            if (historyArray.length() != 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.distributorLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                // For example, three rows show "( Record's : 3 )". The count is set before the
                // rows are parsed.
                fragment.recordText.setText("( Record's : " + historyArray.length() + " )");
                // No try surrounds each row, so one bad row ends the loop. Rows added before it
                // stay in items, and notifyDataSetChanged is skipped.
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject tokenObject = historyArray.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.memberId = tokenObject.getString("Member_Id");
                    item.availableToken = tokenObject.getString("No_OF_Token");
                    item.tokenDateTime = tokenObject.getString("Date_Time");
                    fragment.items.add(item);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.swipeRefreshLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.distributorLayout.setVisibility(View.GONE);
                fragment.recordText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
