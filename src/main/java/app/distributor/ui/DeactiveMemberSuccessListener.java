/*
 * Parses the member reply for DeactiveMemberFragment into PlanItem rows appended to the fragment's
 * memberList. It then shows either the list with a record count or the error view, depending on
 * whether any members came back.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.PlanItem;

public class DeactiveMemberSuccessListener implements Response.Listener {
    public final DeactiveMemberFragment fragment;

    public DeactiveMemberSuccessListener(DeactiveMemberFragment fragment) {
        this.fragment = fragment;
    }

    // Same reply as the member list: {"Status", "History": [member, ...]}.
    @Override
    public void onResponse(Object response) {
        // The request delivers a raw String, which is parsed into JSON here.
        String responseText = (String) response;
        // Spinner and loader are stopped before parsing, so they close even when the reply is
        // malformed.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // getJSONArray throws if "History" is missing or not an array, and the catch then
            // leaves the views and list unchanged.
            JSONArray historyArray = jsonObject.getJSONArray("History");
            if (historyArray.length() != 0) {
                fragment.errorView.setVisibility(View.GONE);
                fragment.memberListLayout.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                // For three members this shows "( Record's : 3 )".
                fragment.recordCountText.setText("( Record's : " + historyArray.length() + " )");
                // Rows are appended; memberList is not cleared here. Every key below is required:
                // a missing one throws and ends the loop, with earlier rows added but no notify
                // call.
                for (int i = 0; i < historyArray.length(); i++) {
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
                    fragment.memberList.add(entity);
                }
                fragment.memberAdapter.notifyDataSetChanged();
            } else {
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.memberListLayout.setVisibility(View.GONE);
                fragment.recordCountText.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
