/*
 * Reads the first object of the bill-fetch JSON array and, on Status "True", moves the
 * CableTvFragment into its pay step: requestMode becomes "Second_time", the button is relabelled,
 * and the name, due date and amount rows are shown and filled. Bill_Amount and Request_id are also
 * kept on the fragment as plain fields. Otherwise the server Message is shown as an error alert.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the bill fetch (bbpsrequest) of the Hathway form: on success the bill details are shown
 * and the next button press pays the bill.
 */
public class HathwayBillFetchListener implements Response.Listener {
    public final CableTvFragment fragment;
    public final ProgressDialog progressDialog;

    public HathwayBillFetchListener(CableTvFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        try {
            JSONObject object = array.getJSONObject(0);
            String status = object.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                // requestMode is set before the reads below, so if a later getString throws, the
                // fragment is already in its second mode while the catch only dismisses the
                // dialog.
                fragment.requestMode = "Second_time";
                fragment.getBillButton.setText("Proceed to Pay Bill");
                fragment.customerNameLayout.setVisibility(View.VISIBLE);
                fragment.dueDateLayout.setVisibility(View.VISIBLE);
                fragment.amountLayout.setVisibility(View.VISIBLE);
                fragment.nameEdit.setText(object.getString("Name"));
                fragment.dateEdit.setText(object.getString("Bill_Due_Date"));
                fragment.amountEdit.setText(object.getString("Bill_Amount"));
                fragment.billAmountText = object.getString("Bill_Amount");
                fragment.requestId = object.getString("Request_id");
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
