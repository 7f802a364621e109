/*
 * Handles the credit card fragment's submit response. It closes the progress dialog and reads the
 * first object of the JSON array reply. On a "True" status it shows the success message and
 * empties both the fragment's stored values and its inputs; any other status shows the reply's
 * Message as an error.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

public class FormResetListener implements Response.Listener {

    public final CreditCardFragment fragment;
    public final ProgressDialog loadingDialog;

    public FormResetListener(CreditCardFragment fragment, ProgressDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        // Dismissed before parsing, so the dialog closes even when the body is not valid JSON.
        loadingDialog.dismiss();
        try {
            JSONArray array = new JSONArray(response);
            JSONObject object = array.getJSONObject(0);
            String status = !object.getString("Status").equalsIgnoreCase("") ? object.getString("Status") : "";
            // Compared case-insensitively, so "true" or "TRUE" also count as success. A missing
            // Status or Message key throws JSONException, which is only printed and leaves the
            // user with no alert.
            if (status.equalsIgnoreCase("True")) {
                String message = !object.getString("Message").equalsIgnoreCase("") ? object.getString("Message") : "";
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                fragment.cardNumber = "";
                fragment.customerName = "";
                fragment.customerEmail = "";
                fragment.bankCode = "";
                fragment.customerMobile = "";
                fragment.amount = "";
                fragment.cardNumberInput.setText("");
                fragment.nameInput.setText("");
                fragment.emailInput.setText("");
                fragment.mobileInput.setText("");
                fragment.amountInput.setText("");
                // A fresh adapter over bankNames replaces the old one, resetting the bank spinner
                // after a successful submit.
                fragment.bankSpinner.setAdapter(new ArrayAdapter<>
                        (fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, fragment.bankNames));
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
