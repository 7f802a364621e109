/*
 * Reads the first object of a recharge reply array and shows a success, waiting or error alert
 * through AepsApiHelper, using the owner's context as the Activity.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

/**
 * Handles a recharge response. Success and pending both refresh the wallet amount and the owner's
 * screen.
 */
public class MobileRechargeResponseListener implements Response.Listener {
    public final RechargeFragment owner;
    /**
     * Owned by the caller; this listener only dismisses it.
     */
    public final ProgressDialog progressDialog;

    public MobileRechargeResponseListener(RechargeFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        // Defaults to empty, so a blank Status falls through to the error branch.
        String status = "";
        String message = "";
        try {
            // Dismissed first so the dialog closes on every path. The catch block dismisses it
            // again.
            progressDialog.dismiss();
            // A reply that is not an array, or an empty array, throws here and falls to the catch,
            // so no alert is shown.
            JSONArray responseArray = new JSONArray(response);
            // Only the first object of the array is read.
            JSONObject jsonObject = responseArray.getJSONObject(0);
            // A missing Status or Message key also throws and skips every alert.
            if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                status = jsonObject.getString("Status");
            }
            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                message = jsonObject.getString("Message");
            }
            // The status match ignores case, so "true" and "TRUE" also count as success.
            if (status.equalsIgnoreCase("True")) {
                // The wallet amount update and the alert come before owner.refresh, the same order
                // as in the pending branch.
                AepsApiHelper.updateWalletAmount((Activity) owner.context);
                AepsApiHelper.showSuccessAlert((Activity) owner.context, message);
                owner.refresh();
            } else if (status.equalsIgnoreCase("Pending")) {
                AepsApiHelper.updateWalletAmount((Activity) owner.context);
                AepsApiHelper.showWaitingAlert((Activity) owner.context, message);
                owner.refresh();
            } else {
                // Any other status, such as "False" or "Failed", shows the error alert with the
                // message, which may be empty; no refresh happens.
                AepsApiHelper.showErrorAlert((Activity) owner.context, message);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
