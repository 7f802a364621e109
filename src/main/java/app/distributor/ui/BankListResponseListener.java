/*
 * Fills the fund request fragment's from-bank spinner from a JSON array of bank objects returned
 * by a Volley request. The names go into the fragment's fromBankNames field, which this listener
 * and the fragment's spinner share.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListResponseListener implements Response.Listener<JSONArray> {
    public final FundRequestFragment fragment;

    public BankListResponseListener(FundRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // One extra slot keeps index 0 for the prompt. For example, a three-bank reply gives a
            // four-entry array with the banks at 1 to 3.
            fragment.fromBankNames = new String[jsonArray.length() + 1];
            fragment.fromBankNames[0] = "Select From Bank";
            // On an empty reply the array holds only the prompt, and the spinner's adapter is left
            // as it was.
            if (jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    fragment.fromBankNames[i + 1] = object.getString("Bank_name");
                }
                ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(fragment.getContext()
                        , android.R.layout.simple_spinner_dropdown_item, fragment.fromBankNames);
                fragment.fromBankSpinner.setAdapter(bankAdapter);
                fragment.fromBankSpinner.setTitle("Select From Bank");
            }
        } catch (JSONException e) {
            // A missing Bank_name key stops the loop here, so later entries stay null and no
            // adapter is set.
            e.printStackTrace();
        }


    }
}
