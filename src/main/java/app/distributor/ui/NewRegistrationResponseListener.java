/*
 * Handles the registration reply, a JSON array whose first object has Status and Message. It
 * closes the progress dialog, then shows the message in a success alert and resets the form when
 * Status is True, ignoring case, or in an error alert otherwise.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class NewRegistrationResponseListener implements Response.Listener<JSONArray> {
    public final DistributorNewRegistrationFragment fragment;
    public final ProgressDialog progressDialog;

    public NewRegistrationResponseListener(DistributorNewRegistrationFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    // [{"Status", "Message"}]: on success the form is emptied.
    @Override
    public void onResponse(JSONArray jsonArray) {
        // Closed before parsing, so it is gone even when the reply cannot be read.
        progressDialog.dismiss();
        try {
            // An empty array throws JSONException here, which is only printed, so the user sees no
            // alert.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            String message = jsonObject.getString("Message");
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                fragment.resetForm();
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
