/*
 * Turns a biller list reply into CableTvFragment's parallel provider arrays and its spinner
 * entries. The arrays are replaced and filled first, and the spinner adapter is set only after the
 * whole loop succeeds.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Fills the parent fragment's provider arrays from a history response and binds the provider names
 * to its spinner.
 */
public class BillProviderResponseListener implements Response.Listener {
    /**
     * The fragment's arrays and spinner are written directly, not through methods.
     */
    public final CableTvFragment fragment;

    public BillProviderResponseListener(CableTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        // The listener is raw, so a reply that is not a JSONObject throws ClassCastException here.
        JSONObject response = (JSONObject) obj;
        try {
            // When Status is not True, the earlier arrays and spinner stay as they were.
            if (response.getString("Status").equalsIgnoreCase("True")) {
                JSONArray array = response.getJSONArray("History");
                // An empty history leaves the earlier arrays and spinner adapter as they were.
                if (array.length() != 0) {
                    // All four arrays share one length and index, so spinner position i maps to
                    // entry i in each.
                    fragment.providerNames = new String[array.length()];
                    fragment.providerCodes = new String[array.length()];
                    fragment.fieldJsons = new String[array.length()];
                    fragment.providerTypes = new String[array.length()];

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject provider = array.getJSONObject(i);
                        // Example: an entry with biller_name "A" and biller_id "7" gives name "A"
                        // and code "7" at the same index.
                        fragment.providerNames[i] = provider.getString("biller_name");
                        fragment.providerCodes[i] = provider.getString("biller_id");
                        // Keeps the input parameter array as its JSON text, so another step can
                        // parse it again.
                        fragment.fieldJsons[i] = String.valueOf(provider.getJSONArray("bill_details_input_parameters"));
                        // Stores the parameter count as text; a three-element array gives "3".
                        fragment.providerTypes[i] = String.valueOf(provider.getJSONArray("bill_details_input_parameters").length());
                    }
                    // Passing the names array means spinner position i matches index i in every
                    // array.
                    fragment.providerSpinner.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.providerNames));
                    fragment.providerSpinner.setTitle("Select Operator");
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop after the arrays are replaced, leaving later slots
            // null and the spinner unchanged.
            e.printStackTrace();
        }
    }
}
