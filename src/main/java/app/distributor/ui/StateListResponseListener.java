/*
 * Fills the registration screen's state spinner from a JSON array response, keeping display names
 * and state IDs in two position-aligned arrays on the fragment.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateListResponseListener implements com.android.volley.Response.Listener {
    public final RegistrationFragment fragment;

    public StateListResponseListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {

            // Slot 0 is a prompt paired with ID "0", so a spinner position maps straight to
            // stateIds; for example, three states give arrays of length four.
            fragment.stateNames = new String[jsonArray.length() + 1];
            fragment.stateIds = new String[jsonArray.length() + 1];

            fragment.stateNames[0] = "Select State *";
            fragment.stateIds[0] = "0";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                fragment.stateNames[i + 1] = jsonObject.getString("state");
                fragment.stateIds[i + 1] = jsonObject.getString("stateid");
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.stateNames);
            fragment.stateSpinner.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
