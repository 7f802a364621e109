/*
 * Volley success callback for AddMoneyFragment that rebuilds the fragment's paymentModes array and
 * spinner adapter from the JSON array reply.
 */
package app.distributor.ui;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the payment-mode spinner from the Payment_Type feed; the first entry is the prompt.
 */
public class PaymentTypesResponseListener implements Response.Listener<JSONArray> {
    public final AddMoneyFragment fragment;

    public PaymentTypesResponseListener(AddMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // One slot more than the reply so index 0 holds the prompt; for example, 3 modes give
            // a 4-element array, with reply item i stored at i + 1.
            fragment.paymentModes = new String[response.length() + 1];
            fragment.paymentModes[0] = "Select Payment Mode";
            for (int i = 0; i < response.length(); i++) {
                fragment.paymentModes[i + 1] = response.getJSONObject(i).getString("Name");
            }
            fragment.paymentModeSpinner.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.paymentModes));
            fragment.paymentModeSpinner.setTitle("Select Payment Mode");
        } catch (JSONException e) {
            // A missing Name leaves paymentModes partly filled, with nulls after the failed item,
            // and the spinner keeps its old adapter, since the adapter is set only after the loop.
            e.printStackTrace();
        }
    }
}
