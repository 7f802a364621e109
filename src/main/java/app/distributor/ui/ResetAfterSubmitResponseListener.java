/*
 * Handles the reply to a BeneficiaryFragment submission, which arrives as a string holding a JSON
 * array. Error_Code and Message are read from its first object. Code 200 clears the stored and
 * typed holder name, account number and IFSC, switches from the add form back to the list, and
 * reloads the beneficiaries. Any other non-empty code shows Message as an error alert.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class ResetAfterSubmitResponseListener implements com.android.volley.Response.Listener {
    public final BeneficiaryFragment fragment;
    public final ProgressDialog dialog;

    public ResetAfterSubmitResponseListener(BeneficiaryFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            JSONArray array = new JSONArray(result);
            JSONObject responseObject = array.getJSONObject(0);
            String errorCode = "";
            String errorMessage = "";
            if (!responseObject.getString("Error_Code").equalsIgnoreCase("")) {
                errorCode = responseObject.getString("Error_Code");
            }
            if (!responseObject.getString("Message").equalsIgnoreCase("")) {
                errorMessage = responseObject.getString("Message");
            }
            // An empty Error_Code shows nothing and leaves the form as it is; only the dialog is
            // closed.
            if (!errorCode.equalsIgnoreCase("")) {
                if (errorCode.equalsIgnoreCase("200")) {
                    this.fragment.holderName = "";
                    this.fragment.accountNumber = "";
                    this.fragment.ifscCode = "";
                    this.fragment.holderNameInput.setText("");
                    this.fragment.accountNumberInput.setText("");
                    this.fragment.ifscInput.setText("");
                    this.fragment.addLayout.setVisibility(View.GONE);
                    this.fragment.listLayout.setVisibility(View.VISIBLE);
                    this.fragment.refreshBeneficiaries();
                } else {
                    AepsApiHelper.showErrorAlert(this.fragment.getActivity(), errorMessage);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes alike on success, on an error code and on a
        // JSON parse failure.
        dialog.dismiss();
    }
}
