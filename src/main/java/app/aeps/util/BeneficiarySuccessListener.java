/*
 * Follows up an add-beneficiary request on BeneficiaryListActivity. Unlike the array replies
 * elsewhere, this body is parsed as a single JSON object. On success, it writes straight into the
 * activity's fields and views, then starts a fresh load of the list through AepsApiHelper for the
 * activity's mobile number.
 */
package app.aeps.util;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.BeneficiaryListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the addbanificially reply {"Error_Code","Message"}. "200" clears the form, shows the list
 * and reloads it for the customer; any other code shows the message.
 */
public class BeneficiarySuccessListener implements Response.Listener<String> {
    public final BeneficiaryListActivity activity;
    public final ProgressDialog progressDialog;

    public BeneficiarySuccessListener(BeneficiaryListActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            String errorCode = object.getString("Error_Code");
            String message = object.getString("Message");
            if (errorCode.equalsIgnoreCase("200")) {
                // Both the stored values and their input fields are cleared, so the next
                // beneficiary starts from an empty form.
                activity.beneficiaryName = "";
                activity.accountNumber = "";
                activity.ifscCode = "";
                activity.beneficiaryNameInput.setText("");
                activity.accountNumberInput.setText("");
                activity.ifscCodeInput.setText("");
                // The add form and error view are hidden and the list views are shown, so the
                // reload has a visible place to land.
                activity.addBeneficiaryLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.swipeRefreshLayout.setVisibility(View.VISIBLE);
                activity.beneficiaryListLayout.setVisibility(View.VISIBLE);
                // The list is emptied and the adapter notified before the reload, so stale rows
                // never show next to the new ones.
                activity.beneficiaries.clear();
                activity.adapter.notifyDataSetChanged();
                AepsApiHelper.loadBeneficiaries(activity, activity.mobileNumber);
            } else {
                AepsApiHelper.showErrorAlert(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
