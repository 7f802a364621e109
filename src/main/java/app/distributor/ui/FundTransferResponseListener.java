/*
 * Handles the fund transfer reply for FundTransferFragment, reading Status and Message from the
 * first element of the array.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class FundTransferResponseListener implements Response.Listener<JSONArray> {
    public final FundTransferFragment fragment;
    public final ProgressDialog progressDialog;

    public FundTransferResponseListener(FundTransferFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    // [{"Status", "Message"}]: on success the form is cleared and the dashboard wallet refreshed.
    @Override
    public void onResponse(JSONArray jsonArray) {
        // Dismissed before parsing, so the loader closes even when the reply is empty or
        // malformed.
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            // Message is read before the branch, so a reply without it throws and no alert is
            // shown.
            String message = jsonObject.getString("Message");
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                // Clears the stored transfer values together with their input fields, so the
                // fragment's state and its form agree. The wallet balance field is emptied as
                // well.
                fragment.selectedMemberId = "";
                fragment.transferAmount = "";
                fragment.transferNarration = "";
                fragment.transferAmountField.setText("");
                fragment.narrationField.setText("");
                fragment.walletBalanceField.setText("");
                // The spinner's adapter must have a position 0.
                fragment.memberSpinner.setSelection(0);
                AepsApiHelper.updateDistributerWallet(fragment.getActivity());
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
