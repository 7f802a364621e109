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
public class ActionResponseListener implements Response.Listener {
    public final RechargeFragment owner;
    public final ProgressDialog progressDialog;

    public ActionResponseListener(RechargeFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        // Defaults to empty, so a blank Status falls through to the error branch.
        String status = "";
        String errorMsg = "";
        try {
            // Dismissed first so the dialog closes on every path. The catch block dismisses it
            // again.
            progressDialog.dismiss();
            JSONArray jArray = new JSONArray(response);
            // Only the first object of the array is read.
            JSONObject jsonObject = jArray.getJSONObject(0);
            if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                status = jsonObject.getString("Status");
            }
            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                errorMsg = jsonObject.getString("Message");
            }
            // The status match ignores case, so "true" and "TRUE" also count as success.
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.updateWalletAmount((Activity) owner.context);
                AepsApiHelper.showSuccessAlert((Activity) owner.context, errorMsg);
                owner.refresh();
            } else if (status.equalsIgnoreCase("Pending")) {
                AepsApiHelper.updateWalletAmount((Activity) owner.context);
                AepsApiHelper.showWaitingAlert((Activity) owner.context, errorMsg);
                owner.refresh();
            } else {
                AepsApiHelper.showErrorAlert((Activity) owner.context, errorMsg);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
