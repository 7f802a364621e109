/*
 * Fills FundRequestFragment's to-bank spinner from a JSON array of banks. Slot 0 of toBankNames
 * always holds the prompt, and bank i goes into slot i + 1.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToBankResponseListener implements Response.Listener<JSONArray> {
    public final FundRequestFragment fragment;

    public ToBankResponseListener(FundRequestFragment fragment) {
        this.fragment = fragment;
    }

    // The banks the fund can be paid into, after the "Select To Bank" prompt.
    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // Replaced on every reply and always one longer than the array: three banks give four
            // entries.
            fragment.toBankNames = new String[jsonArray.length() + 1];
            fragment.toBankNames[0] = "Select To Bank";
            // With no banks the array holds only the prompt, and the spinner keeps whatever
            // adapter it had before.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A row without Bank_name sends control to the catch. The spinner adapter is
                    // then not set for this reply, and later slots stay null.
                    JSONObject object = jsonArray.getJSONObject(i);
                    fragment.toBankNames[i + 1] = object.getString("Bank_name");
                }
                ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(fragment.getContext()
                        , android.R.layout.simple_spinner_dropdown_item, fragment.toBankNames);
                fragment.toBankSpinner.setAdapter(bankAdapter);
                fragment.toBankSpinner.setTitle("Select To Bank");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
