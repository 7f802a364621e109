/*
 * Completes a beneficiary payout once the transfer reply arrives. The raw string is parsed into an
 * array here and only its first entry is read. On success, the dialogs close before the alert
 * appears. The choice between the two alerts depends on the BeneficiaryAdapter's fragment field,
 * and all UI work goes through the adapter's activity.
 */
package adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the paytmtransfer reply [{"Error_Code","Message"}]. "200" closes the OTP and settlement
 * dialogs, shows the message and refreshes the wallet balance (in the money-transfer list the
 * success alert also closes the list); any other code shows the message and keeps the OTP dialog.
 */
public class TransferSuccessListener implements Response.Listener<String> {
    public final BeneficiaryAdapter adapter;
    public final AlertDialog otpDialog;
    public final ProgressDialog progressDialog;

    public TransferSuccessListener(BeneficiaryAdapter adapter, AlertDialog otpDialog, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.otpDialog = otpDialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            // The reply comes in as text, so a body that is not a JSON array ends in the catch
            // below.
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            String errorCode = object.getString("Error_Code");
            String message = object.getString("Message");
            if (errorCode.equalsIgnoreCase("200")) {
                otpDialog.dismiss();
                // settlementDialog is null-checked before dismissing, while otpDialog is dismissed
                // unconditionally.
                if (adapter.settlementDialog != null) {
                    adapter.settlementDialog.dismiss();
                }
                // The adapter's fragment is the only switch between the two success alerts.
                if (adapter.fragment == null) {
                    AepsApiHelper.showSuccessAlertAndFinishBeneficiary(adapter.activity, message);
                } else {
                    AepsApiHelper.showSuccessAlert(adapter.activity, message);
                }
                // The balance refresh is started after the alert, so it runs while the alert is on
                // screen.
                AepsApiHelper.refreshUserData(adapter.activity);
            } else {
                AepsApiHelper.showErrorAlert(adapter.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
