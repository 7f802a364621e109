/*
 * First step of a two-step water bill flow on WaterBillFragment. A successful fetch fills name,
 * due date and amount on screen and stores billAmount and requestId on the fragment. billState and
 * the pay button's text mark that the fetch is done. WaterBillPayResponseListener later sets the
 * button back to "Get Bill".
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
 * Handles the bill fetch (bbpsrequest) of the water bill form: on success the bill details are
 * shown and billState moves to "Second_time", so the next tap pays.
 */
public class WaterBillFetchListener implements Response.Listener {
    public final WaterBillFragment fragment;
    public final ProgressDialog progressDialog;

    public WaterBillFetchListener(WaterBillFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a JSON array request; any other type throws ClassCastException before
        // the dialog closes.
        JSONArray array = (JSONArray) response;
        try {
            JSONObject object = array.getJSONObject(0);
            String status = object.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                fragment.billState = "Second_time";
                fragment.payButton.setText("Proceed to Pay Bill");
                fragment.customerNameLayout.setVisibility(View.VISIBLE);
                fragment.dueDateLayout.setVisibility(View.VISIBLE);
                fragment.amountLayout.setVisibility(View.VISIBLE);
                fragment.nameEdit.setText(object.getString("Name"));
                fragment.dateEdit.setText(object.getString("Bill_Due_Date"));
                fragment.amountEdit.setText(object.getString("Bill_Amount"));
                // The server's amount and request id are kept on the fragment as well as in the
                // shown fields.
                fragment.billAmount = object.getString("Bill_Amount");
                fragment.requestId = object.getString("Request_id");
                // Dismissed only after every read. A missing key jumps to the catch, which
                // dismisses it too, so the dialog closes on success, failure and parse errors
                // alike.
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                // Message is read only on failure; a reply without it throws and ends in the
                // catch.
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
