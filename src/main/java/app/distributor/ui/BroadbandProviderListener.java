/*
 * Fills BroadbandBillFragment's provider spinner from a provider-list reply. Only Status "True"
 * (in any case) with a non-empty History rebuilds the fragment's four parallel arrays, one slot
 * per entry, and binds the names to the spinner. Any other reply leaves the arrays and the spinner
 * as they were.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class BroadbandProviderListener implements Response.Listener {
    public final BroadbandBillFragment fragment;

    public BroadbandProviderListener(BroadbandBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject resObject = (JSONObject) response;
        String status;
        try {
            status = resObject.getString("Status");

            if (status.equalsIgnoreCase("True")) {
                JSONArray jsonArray = resObject.getJSONArray("History");
                if(jsonArray.length()== 0)
                {

                }
                else {
                    // Fresh arrays replace any earlier list, so each index lines up with the
                    // adapter built below.
                    fragment.providerNames = new String[jsonArray.length()];
                    fragment.boardCodes = new String[jsonArray.length()];
                    fragment.fieldDefinitions = new String[jsonArray.length()];
                    fragment.providerTypes = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        fragment.providerNames[i] = object.getString("biller_name");
                        fragment.boardCodes[i] = object.getString("biller_id");
                        // Concatenating with "" stores the array's JSON text, not the array
                        // object.
                        fragment.fieldDefinitions[i] = "" + object.getJSONArray("bill_details_input_parameters");
                        // The type is the parameter count as text: an entry with two input
                        // parameters gets "2".
                        fragment.providerTypes[i] = "" + object.getJSONArray("bill_details_input_parameters").length();

                    }
                    ArrayAdapter adapter = new ArrayAdapter(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.providerNames);
                    fragment.providerSpinner.setAdapter(adapter);
                    fragment.providerSpinner.setTitle("Select Operator");
                }
            }
        } catch (JSONException e) {
            // A missing key or a value of the wrong type ends processing here. Slots not yet
            // filled stay null, and the spinner keeps its previous adapter.
            e.printStackTrace();
        }
    }
}
