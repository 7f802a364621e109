/*
 * Fills the distributor's member list from a reply whose Status says whether a History array
 * follows. Refresh and loading indicators stop first. The parsed members are appended to the
 * fragment's list, the adapter is notified and the record count is shown, or the empty-state
 * layout appears when nothing came back.
 */
package app.distributor.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;
import com.android.volley.Response;

public class MemberListResponseListener implements Response.Listener {
    public final DistributorMemberFragment fragment;

    public MemberListResponseListener(DistributorMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Expects the String that a string request delivers.
        String responseText = (String) response;
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // Status is compared ignoring case, so "true" also counts; any other value is treated
            // as no records.
            boolean found = jsonObject.getString("Status").equalsIgnoreCase("True");
            // An empty array stands in for History when Status is not true, sending control to the
            // empty-state branch without reading History.
            JSONArray historyArray = found ? jsonObject.getJSONArray("History") : new JSONArray();
            if (historyArray.length() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.memberListLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                // The count is the array length, so with 5 entries of which one lacks a key it
                // still reads 5 while only 4 rows are added.
                fragment.recordCountText.setText("( Record's : " + historyArray.length() + " )");
                for (int i = 0; i < historyArray.length(); i++) {
                    // Each member is parsed in its own try, so one bad entry is skipped and the
                    // rest still load.
                    try {
                        JSONObject memberObject = historyArray.getJSONObject(i);
                        PlanItem entity = new PlanItem();
                        entity.memberId = memberObject.getString("Member_Id");
                        entity.firstName = memberObject.getString("First_Name");
                        entity.lastName = memberObject.getString("Last_Name");
                        entity.emailId = memberObject.getString("Email_Id");
                        entity.mobileNumber = memberObject.getString("Mobile_Number");
                        entity.pinCode = memberObject.getString("Pin_Code");
                        entity.state = memberObject.getString("State");
                        entity.city = memberObject.getString("City");
                        entity.landMark = memberObject.getString("Land_Mark");
                        entity.landLine = memberObject.getString("Land_Line");
                        entity.address = memberObject.getString("Address");
                        entity.aepsKyc = memberObject.getString("Aeps_Kyc");
                        entity.status = memberObject.getString("Status");
                        entity.memberType = memberObject.getString("Member_Type");

                        fragment.members.add(entity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Notified once after the loop rather than per row.
                fragment.memberAdapter.notifyDataSetChanged();

            } else {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.memberListLayout.setVisibility(View.GONE);
                fragment.recordCountText.setText("");
            }
        } catch (JSONException e) {
            // Reached on non-JSON text, a missing Status, or a true Status without History; views
            // keep their previous visibility.
            fragment.swipeRefresh.setRefreshing(false);
            e.printStackTrace();
        }


    }
}
