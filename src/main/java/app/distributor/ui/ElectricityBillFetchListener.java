/*
 * Handles the bbpsrequest reply of ElectricityFragment, a JSON array whose first object describes
 * the fetched bill. A True Status switches the fragment to pay mode and shows the bill fields. It
 * also stores the amount and request id that the pay step sends. Any other Status shows the server
 * message.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import app.aeps.util.AepsApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ElectricityBillFetchListener implements Response.Listener {
    public final ElectricityFragment fragment;
    public final ProgressDialog progressDialog;

    public ElectricityBillFetchListener(ElectricityFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because the fragment registers this listener on a JsonArrayRequest.
        JSONArray responseArray = (JSONArray) response;
        try {
            JSONObject object = responseArray.getJSONObject(0);
            String status = "";
            // getString throws JSONException when a key is missing, so a reply without Status goes
            // to the catch.
            if (!object.getString("Status").equalsIgnoreCase("")) {
                status = object.getString("Status");
            }
            if (status.equalsIgnoreCase("True")) {
                // Set before the bill keys are read. If Name, Bill_Due_Date, Bill_Amount or
                // Request_id is missing, the catch closes the loader but the form stays in pay
                // mode.
                fragment.billState = "Second_time";
                fragment.getBillButton.setText("Proceed to Pay Bill");
                fragment.nameLayout.setVisibility(View.VISIBLE);
                fragment.dueDateLayout.setVisibility(View.VISIBLE);
                fragment.amountLayout.setVisibility(View.VISIBLE);
                if (!object.getString("Name").equalsIgnoreCase("")) {
                    fragment.nameText.setText(object.getString("Name"));
                }
                if (!object.getString("Bill_Due_Date").equalsIgnoreCase("")) {
                    fragment.dueDateText.setText(object.getString("Bill_Due_Date"));
                }
                if (!object.getString("Bill_Amount").equalsIgnoreCase("")) {
                    fragment.amountText.setText(object.getString("Bill_Amount"));
                }
                // resetBill does not clear billAmount or requestId. An empty value here therefore
                // leaves the previous bill's value for the pay step.
                if (!object.getString("Bill_Amount").equalsIgnoreCase("")) {
                    fragment.billAmount = object.getString("Bill_Amount");
                }
                if (!object.getString("Request_id").equalsIgnoreCase("")) {
                    fragment.requestId = object.getString("Request_id");
                }
                progressDialog.dismiss();

            } else {
                progressDialog.dismiss();
                String msg = "";
                if (!object.getString("Message").equalsIgnoreCase("")) {
                    msg = object.getString("Message");
                }
                AepsApiHelper.showErrorAlert(fragment.getActivity(), msg);

            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
