/*
 * Volley listener that receives the provider reply as a parsed JSONObject and rebuilds four
 * parallel arrays on the fragment, one slot per provider. It then attaches a spinner adapter over
 * the names. Index i in providerNames, providerCodes, fieldsJson and providerTypes always refers
 * to the same provider, so a spinner position can index the other three.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the water bill provider list from the bbpsprovider reply: Status, and History entries with
 * biller_name, biller_id and bill_details_input_parameters (one object with a field_name per
 * input field).
 */
public class ProviderListListener implements Response.Listener {
    public final WaterBillFragment fragment;

    public ProviderListListener(WaterBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            if (response.getString("Status").equalsIgnoreCase("True")) {
                JSONArray array = response.getJSONArray("History");
                // An empty History leaves the previous arrays and adapter in place.
                if (array.length() != 0) {
                    // New arrays are assigned before the loop, so a later parse failure leaves
                    // them partly filled, with nulls after the failing index.
                    fragment.providerNames = new String[array.length()];
                    fragment.providerCodes = new String[array.length()];
                    fragment.fieldsJson = new String[array.length()];
                    fragment.providerTypes = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject provider = array.getJSONObject(i);
                        fragment.providerNames[i] = provider.getString("biller_name");
                        fragment.providerCodes[i] = provider.getString("biller_id");
                        // The whole input-parameter array is kept as its JSON text, to be parsed
                        // again when a provider is chosen.
                        fragment.fieldsJson[i] = String.valueOf(provider.getJSONArray("bill_details_input_parameters"));
                        // Holds the number of input fields as a string; for example, two
                        // parameters give "2".
                        fragment.providerTypes[i] = String.valueOf(provider.getJSONArray("bill_details_input_parameters").length());
                    }
                    fragment.providerSpinner.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.providerNames));
                    fragment.providerSpinner.setTitle("Select Operator");
                }
            }
        } catch (JSONException e) {
            // A missing key in any provider stops the whole loop, so the spinner adapter is not
            // replaced.
            e.printStackTrace();
        }
    }
}
