/*
 * Fills the registration form's member-type spinner from a JSON reply whose History array holds
 * objects with a Member_Type string, with a prompt as the first entry.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class NewRegistrationMemberTypeListener implements Response.Listener {
    public final DistributorNewRegistrationFragment fragment;

    public NewRegistrationMemberTypeListener(DistributorNewRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener passes an Object, so the request must deliver a JSONObject; any other
        // type fails this cast, which the JSONException catch below does not cover.
        JSONObject result = (JSONObject) response;
        try {
            // A missing History key or a non-array value throws here, before memberTypeNames is
            // replaced.
            JSONArray resultArray = result.getJSONArray("History");
            // Index 0 holds the prompt, so n server types fill indexes 1 to n. For example, 3
            // types give an array of 4.
            fragment.memberTypeNames = new String[resultArray.length() + 1];
            fragment.memberTypeNames[0] = "Select Member Type";
            // When History is empty the new array holds only the prompt, and the spinner keeps
            // whatever adapter it had before.
            if (resultArray.length() != 0) {
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject memberObject = resultArray.getJSONObject(i);
                    fragment.memberTypeNames[i + 1] = memberObject.getString("Member_Type");
                }
                // The spinner shows memberTypeNames in order, so position 0 is the prompt and
                // position i is server entry i - 1.
                ArrayAdapter<String> memberTypeAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.memberTypeNames);
                fragment.memberTypeSpinner.setAdapter(memberTypeAdapter);
                fragment.memberTypeSpinner.setTitle("Select Member Type");
            }
        } catch (JSONException e) {
            // A parse failure midway through the loop leaves memberTypeNames with null slots after
            // the last good entry and the spinner not updated.
            e.printStackTrace();
        }
    }
}
