/*
 * Turns the biller list reply into three parallel arrays on the GasBillFragment, indexed alike, so
 * spinner position i matches providerNames[i], providerCodes[i] and fieldsJson[i]. The spinner
 * adapter is replaced only when Status is "True" and History is non-empty.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the gas biller list from the bbpsprovider reply: Status, and History entries with
 * biller_name, biller_id and bill_details_input_parameters.
 */
public class GasProviderListener implements Response.Listener<JSONObject> {
    public final GasBillFragment fragment;

    public GasProviderListener(GasBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("Status").equalsIgnoreCase("True")) {
                JSONArray array = response.getJSONArray("History");
                if (array.length() != 0) {
                    // The arrays are replaced, not appended to, so a repeat reply discards the
                    // previous list; they are assigned before the loop, so a JSONException midway
                    // leaves later slots null and the adapter unset.
                    fragment.providerNames = new String[array.length()];
                    fragment.providerCodes = new String[array.length()];
                    fragment.fieldsJson = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject provider = array.getJSONObject(i);
                        fragment.providerNames[i] = provider.getString("biller_name");
                        fragment.providerCodes[i] = provider.getString("biller_id");
                        // Each biller's input-parameter array is stored as its JSON text, for
                        // example "[]" for a biller with none.
                        fragment.fieldsJson[i] = String.valueOf(provider.getJSONArray("bill_details_input_parameters"));
                    }
                    fragment.billerSpinner.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.providerNames));
                    fragment.billerSpinner.setTitle("Select Operator");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
