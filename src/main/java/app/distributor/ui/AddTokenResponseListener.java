/*
 * Handles AddTokenFragment's token purchase reply. It takes down the loader and shows the server
 * message as a success or error alert. On success it also resets the form and refreshes the
 * distributor wallet.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of AddTokenFragment's token purchase (addtoken?): [{"Status", "Message"}].
 */
public class AddTokenResponseListener implements Response.Listener {
    public final AddTokenFragment fragment;
    public final ProgressDialog progressDialog;

    public AddTokenResponseListener(AddTokenFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object; a reply that is not a JSONArray
        // throws ClassCastException here.
        JSONArray jsonArray = (JSONArray) response;
        progressDialog.dismiss();
        try {
            // An empty array or a missing key throws JSONException, which is only logged, and no
            // alert appears.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            String message = jsonObject.getString("Message");
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                // Clearing the stored member id and count, as well as the field and spinner, stops
                // a later submit from reusing this purchase's values.
                fragment.selectedMemberId = "";
                fragment.tokenCount = "";
                fragment.tokenField.setText("");
                fragment.memberSpinner.setSelection(0);
                // Runs after the form reset.
                AepsApiHelper.updateDistributerWallet(fragment.getActivity());
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
