/*
 * Builds TokenReportFragment's parallel memberIds and memberNames arrays from the member-list
 * reply. The fragment's selection listener then maps spinner position p to memberIds[p].
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the token report's member spinner: "ALL" first, then "Name (ID)" per member.
 */
public class TokenReportMemberListener implements Response.Listener<JSONObject> {
    public final TokenReportFragment fragment;

    public TokenReportMemberListener(TokenReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("History");
            // Both arrays are one longer than History to make room for ALL: two members give
            // length 3. For example, a row with Member_Name "A" and Member_ID "7" becomes the name
            // "A (7)" and the ID "7".
            fragment.memberNames = new String[jsonArray.length() + 1];
            fragment.memberIds = new String[jsonArray.length() + 1];
            fragment.memberNames[0] = "ALL";
            fragment.memberIds[0] = "all";
            // With no members, the arrays hold only ALL and the spinner adapter is not set.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A row missing a field ends in the catch. The arrays have already replaced
                    // the old ones, later slots stay null, and the adapter is not set.
                    JSONObject memberObject = jsonArray.getJSONObject(i);
                    fragment.memberNames[i + 1] = memberObject.getString("Member_Name") + " (" + memberObject.getString("Member_ID") + ")";
                    fragment.memberIds[i + 1] = memberObject.getString("Member_ID");
                }
                fragment.memberSpinner.setAdapter(new ArrayAdapter<>(fragment.getContext(),
                        android.R.layout.simple_spinner_dropdown_item, fragment.memberNames));
                fragment.memberSpinner.setTitle("Select Member");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
