/*
 * Reads the first element of the bbpsrequest reply for GasBillFragment. On success it fills the
 * name, due date and amount views and stores billAmount and requestId, which the fragment's pay
 * branch later parses and sends.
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
 * Handles the bill fetch (bbpsrequest) of the gas form: on success the bill details are shown and
 * billState moves to "Second_time", so the next tap pays.
 */
public class GasBillFetchListener implements Response.Listener<JSONArray> {
    public final GasBillFragment fragment;
    public final ProgressDialog progressDialog;

    public GasBillFetchListener(GasBillFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject object = response.getJSONObject(0);
            // Dismissed right after the first element is read. An empty array throws before this
            // line, and the catch closes the loader instead.
            progressDialog.dismiss();
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // Setting billState here is what moves onClick into the payment branch. resetBill
                // sets it back to empty.
                fragment.billState = "Second_time";
                fragment.getBillButton.setText("Proceed to Pay Bill");
                fragment.detailsLayout.setVisibility(View.VISIBLE);
                fragment.nameLayout.setVisibility(View.VISIBLE);
                fragment.dueDateLayout.setVisibility(View.VISIBLE);
                fragment.amountLayout.setVisibility(View.VISIBLE);
                fragment.nameText.setText(object.getString("Name"));
                fragment.dueDateText.setText(object.getString("Bill_Due_Date"));
                fragment.amountText.setText(object.getString("Bill_Amount"));
                // billAmount must parse as a double, because the pay branch calls
                // Double.parseDouble on it.
                fragment.billAmount = object.getString("Bill_Amount");
                fragment.requestId = object.getString("Request_id");
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
