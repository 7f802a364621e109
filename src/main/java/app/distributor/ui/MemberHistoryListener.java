/*
 * Fills the member picker on DistributorTokenDetailFragment from a Volley JSON reply. Each History
 * entry becomes a display label and an ID, kept in two parallel arrays on the fragment behind a
 * leading ALL option.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberHistoryListener implements Response.Listener<JSONObject> {

    public final DistributorTokenDetailFragment screen;

    public MemberHistoryListener(DistributorTokenDetailFragment fragment) {
        screen = fragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {

            JSONArray members = jsonObject.getJSONArray("History");
            // The arrays are one longer than History so index 0 can hold ALL. For example, 3
            // members give length 4, with member x at index x + 1, so a spinner position indexes
            // both arrays.
            screen.memberNames = new String[members.length() + 1];
            screen.memberIds = new String[members.length() + 1];

            // The first entry selects every member
            screen.memberNames[0] = "ALL";
            screen.memberIds[0] = "all";

            // With an empty History the arrays hold only ALL, and no adapter is set.
            if (members.length() != 0) {
                for (int x = 0; x < members.length(); x++) {
                    JSONObject member = members.getJSONObject(x);
                    // A missing key throws JSONException. The catch prints it, leaving the arrays
                    // partly filled and the adapter unset.
                    screen.memberNames[x + 1] = member.getString("Member_Name") + " (" + member.getString("Member_ID") + ")";
                    screen.memberIds[x + 1] = member.getString("Member_ID");

                }
                ArrayAdapter memberAdapter = new ArrayAdapter(screen.getContext(), android.R.layout.simple_spinner_dropdown_item,
                        screen.memberNames);
                screen.memberSpinner.setAdapter(memberAdapter);
                screen.memberSpinner.setTitle("Select Member");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
