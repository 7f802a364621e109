/*
 * Turns a login-history reply into list rows for the fragment. The loading indicators are stopped
 * first, then the reply is parsed. Each History entry is appended to the fragment's list and the
 * adapter is told, or the empty-state view replaces the list.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

public class LoginHistoryResponseListener implements Response.Listener {
    public final DistributorLoginHistoryFragment fragment;

    public LoginHistoryResponseListener(DistributorLoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    // {"Status", "History": [{"Login_Date", "Ip_Address", "Login_Type"}, ...]}
    @Override
    public void onResponse(Object obj) {
        // The raw listener hands over an Object; it must be the String that a string request
        // delivers.
        String res = (String) obj;
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray historyArray = jsonObject.getJSONArray("History");
            // A zero-length History array switches to the error layout and blanks the record
            // count.
            if (historyArray.length() != 0) {
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                // For 3 entries the header reads "( Record's : 3 )".
                fragment.recordText.setText("( Record's : " + historyArray.length() + " )");
                for (int i = 0; i < historyArray.length(); i++) {
                    JSONObject loginObject = historyArray.getJSONObject(i);
                    PlanItem item = new PlanItem();
                    item.dateTime = loginObject.getString("Login_Date");
                    item.description = loginObject.getString("Ip_Address");
                    item.type = loginObject.getString("Login_Type");
                    // Rows are appended; loginHistory is not cleared here, so earlier rows stay
                    // unless emptied before the request.
                    fragment.loginHistory.add(item);
                }
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.swipeRefreshLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.recordText.setText("");
            }
        } catch (JSONException e) {
            // A missing key or bad JSON ends parsing here; rows added so far remain, but the
            // adapter is not notified.
            e.printStackTrace();
        }
    }
}
