/*
 * Handles a FundTransferFragment transfer reply, delivered as an Object that holds a JSONArray. A
 * Status of True clears the receiver, amount and remark, reloads the fragment's data and runs the
 * post-transaction step. A Status of False shows the server message.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

public class FundTransferResultListener implements Response.Listener {
    public final FundTransferFragment owner;
    public final ProgressDialog progressDialog;

    public FundTransferResultListener(FundTransferFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String paymentStatus = jsonObject.getString("Status");
            String msg = jsonObject.getString("Message");

            // The comparison ignores case, so "true" or "FALSE" take the same branches.
            if (paymentStatus.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                AepsApiHelper.showSuccessAlert(owner.getActivity(), msg);
                owner.receiverId = "";
                owner.amount = "";
                owner.remark = "";
                owner.receiverInput.setText("");
                owner.amountInput.setText("");
                owner.remarkInput.setText("");
                // Clearing happens before refreshData, so any reload starts from the emptied form.
                // afterTransaction then runs last.
                owner.refreshData();
                AepsApiHelper.afterTransaction(owner.getActivity());

            } else if (paymentStatus.equalsIgnoreCase("False")) {
                progressDialog.dismiss();
                AepsApiHelper.showErrorAlert(owner.getActivity(), msg);
            }
        } catch (JSONException e) {
            // The loader is also dismissed here, because a missing key throws before either branch
            // can dismiss it.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
