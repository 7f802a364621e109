/*
 * Fills FastTagRechargeFragment's biller arrays from a successful list reply and binds the names
 * to the provider spinner. Four parallel arrays share the spinner index: fieldLabelsJson takes
 * biller_name, boardCodes takes biller_id, fieldSpecsJson takes the input-parameter array as JSON
 * text, and fieldCounts takes that array's length.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class FastTagBillerListListener implements Response.Listener {
    public final FastTagRechargeFragment fragment;

    public FastTagBillerListListener(FastTagRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        // The cast assumes a JSONObject reply, such as one delivered by a JsonObjectRequest.
        JSONObject response = (JSONObject) result;
        try {

            if (response.getString("Status").equalsIgnoreCase("True")) {
                JSONArray jsonArray = response.getJSONArray("History");
                // An empty History leaves any earlier arrays and adapter in place.
                if (jsonArray.length() != 0) {
                    fragment.fieldLabelsJson = new String[jsonArray.length()];
                    fragment.boardCodes = new String[jsonArray.length()];
                    fragment.fieldSpecsJson = new String[jsonArray.length()];
                    fragment.fieldCounts = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        fragment.fieldLabelsJson[i] = jsonObject.getString("biller_name");
                        fragment.boardCodes[i] = jsonObject.getString("biller_id");
                        fragment.fieldSpecsJson[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters"));
                        // The count is stored as a decimal string, for example "2" for a two-entry
                        // parameter array, so readers must parse it back into a number.
                        fragment.fieldCounts[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters").length());
                    }
                    ArrayAdapter<String> billerAdapter = new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.fieldLabelsJson);
                    fragment.providerSpinner.setAdapter(billerAdapter);
                    fragment.providerSpinner.setTitle("Select Operator");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
