/*
 * Fills DistributorMemberFragment's member spinner from a JSON reply whose "History" array lists
 * members, with an "ALL" choice placed first.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributorMemberListListener implements Response.Listener {
    public final DistributorMemberFragment fragment;

    public DistributorMemberListListener(DistributorMemberFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Object response) {

        JSONObject jsonObject = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("History");
            // Both arrays are one longer than the reply, so index 0 holds ALL/all and member j
            // sits at j + 1. With two members each array has three entries, and a spinner position
            // maps straight to memberIds[position].
            fragment.memberNames = new String[jsonArray.length()+1];
            fragment.memberIds = new String[jsonArray.length()+1];
            fragment.memberNames[0]="ALL";
            fragment.memberIds[0]="all";
            if (jsonArray.length() != 0) {

                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject innerObject = jsonArray.getJSONObject(j);
                    fragment.memberNames[j + 1] = innerObject.getString("Member_Name") + " (" + innerObject.getString("Member_ID") + ")";
                    fragment.memberIds[j + 1] = innerObject.getString("Member_ID");
                }
                // The adapter is replaced only when members exist. For an empty array, the new
                // arrays hold just ALL while the spinner keeps its old adapter.
                fragment.memberSpinner.setAdapter(new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.memberNames));
                fragment.memberSpinner.setTitle("Select Member");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
