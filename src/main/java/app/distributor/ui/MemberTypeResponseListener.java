/*
 * Builds the member-type choices from the lookup reply and installs them in the registration
 * spinner.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of membertypeapi?: an array of {"Member_Type","Member_id","MemberTypeId"}. Fills the three
 * parallel arrays the member-type spinner selection reads; index 0 is the prompt.
 */
public class MemberTypeResponseListener implements Response.Listener<JSONArray> {
    public final RegistrationFragment fragment;

    public MemberTypeResponseListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // Each array gets one extra slot for the prompt, so 3 types give 4 entries; the arrays
            // are assigned before the loop, so a parse error leaves later slots null.
            fragment.memberTypeNames = new String[response.length() + 1];
            fragment.memberTypeValues = new String[response.length() + 1];
            fragment.memberTypeCodes = new String[response.length() + 1];
            fragment.memberTypeNames[0] = "Select Member Type *";
            fragment.memberTypeValues[0] = "0";
            fragment.memberTypeCodes[0] = "0";
            // Entry i of the reply goes to index i + 1, so a spinner position is the same index in
            // all three arrays.
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.getJSONObject(i);
                fragment.memberTypeNames[i + 1] = jsonObject.getString("Member_Type");
                fragment.memberTypeValues[i + 1] = jsonObject.getString("Member_id");
                fragment.memberTypeCodes[i + 1] = jsonObject.getString("MemberTypeId");
            }
            // Only the names are shown; the values and codes are looked up by the selected
            // position.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.memberTypeNames);
            fragment.memberTypeSpinner.setAdapter(adapter);
            fragment.memberTypeSpinner.setTitle("Select Member Type");
        } catch (JSONException e) {
            // On a parse error the spinner keeps its previous adapter.
            e.printStackTrace();
        }
    }
}
