/*
 * Turns the member-list reply into the wallet screen's member spinner. Display names and ids go
 * into two parallel arrays whose index 0 is the all-members entry.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class MemberWalletMemberListListener implements Response.Listener {
    public final MemberWalletTransactionFragment fragment;

    public MemberWalletMemberListListener(app.distributor.ui.MemberWalletTransactionFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onResponse(Object response) {
        // Expects the JSONObject that an object request delivers.
        JSONObject member = (JSONObject) response;

        try {
            JSONArray jsonArray = member.getJSONArray("History");
            fragment.memberNames = new String[jsonArray.length() + 1];
            fragment.memberIds = new String[jsonArray.length() + 1];

            // first entry selects every member
            fragment.memberNames[0] = "ALL";
            // "all" equals the fragment's default selectedMemberId, so picking ALL before any
            // other choice triggers no new load.
            fragment.memberIds[0] = "all";
            // With an empty History the arrays hold only the ALL entry, but no adapter is set, so
            // the spinner keeps whatever it showed before.
            if (!(jsonArray.length() == 0)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Labels read as the name followed by the id in parentheses; only the bare id
                    // goes into memberIds.
                    fragment.memberNames[i + 1] = jsonObject.getString("Member_Name") + " (" + jsonObject.getString("Member_ID") + ")";
                    fragment.memberIds[i + 1] = jsonObject.getString("Member_ID");
                }
                fragment.memberSpinner.setAdapter(new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.memberNames));
                fragment.memberSpinner.setTitle("Select Member");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
