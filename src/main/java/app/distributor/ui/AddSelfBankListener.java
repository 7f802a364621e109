/*
 * Handles the reply to saving the user's own bank account, a [{"Status","Message"}] array. The
 * loader dialog is taken down first, then the server's message is shown as a success or an error
 * alert.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class AddSelfBankListener implements Response.Listener<JSONArray> {
    public final AddSelfBankFragment fragment;
    public final ProgressDialog progressDialog;

    public AddSelfBankListener(AddSelfBankFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    // On success the saved account is loaded again and shown; otherwise the form stays for correction.
    @Override
    public void onResponse(JSONArray jsonArray) {
        // Dismissed before parsing, so the loader goes away even when the reply is malformed.
        progressDialog.dismiss();
        try {
            // Only the first element is read; an empty array or a missing key throws
            // JSONException, which is only logged and shows no alert.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            String message = jsonObject.getString("Message");
            // The comparison ignores case, so "true" and "TRUE" also count as success.
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                // Runs after the alert is shown.
                fragment.loadBankDetails();
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
