/*
 * Handles a broadband bill fetch reply of
 * [{"Status","Name","Bill_Due_Date","Bill_Amount","Request_id","Message"}]. On success it moves
 * the owner screen to its pay stage and fills the fetched fields. Otherwise it shows the server
 * message. The loader is dismissed on every path, including a parse failure.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

public class BroadbandBillFetchListener implements Response.Listener {
    public final BroadbandBillFragment owner;
    public final ProgressDialog progressDialog;

    public BroadbandBillFetchListener(BroadbandBillFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray responseArray = (JSONArray) response;
        // Both start empty, so a blank Status or Message keeps the empty default.
        String status = "",message = "";

        JSONObject jsonObject = null;
        try {
            jsonObject = responseArray.getJSONObject(0);

            // A blank Status leaves status empty, so the reply goes to the error branch.
            if (!jsonObject.getString("Status").equalsIgnoreCase("") ) {
                status = jsonObject.getString("Status");
            }

            if (status.equalsIgnoreCase("True")){
                // fetchState and the button text move the owner to its pay stage, and the three
                // hidden rows are shown for the fetched values.
                owner.fetchState = "Second_time";
                owner.fetchButton.setText("Proceed to Pay Bill");
                owner.customerNameLayout.setVisibility(View.VISIBLE);
                owner.dueDateLayout.setVisibility(View.VISIBLE);
                owner.amountLayout.setVisibility(View.VISIBLE);

                // A blank field leaves any earlier text in place instead of clearing it.
                if (!jsonObject.getString("Name").equalsIgnoreCase("") ) {
                    owner.nameInput.setText(jsonObject.getString("Name"));
                }

                if (!jsonObject.getString("Bill_Due_Date").equalsIgnoreCase("") ) {
                    owner.dateInput.setText(jsonObject.getString("Bill_Due_Date"));
                }

                if (!jsonObject.getString("Bill_Amount").equalsIgnoreCase("") ) {
                    owner.amountInput.setText(jsonObject.getString("Bill_Amount"));
                }

                if (!jsonObject.getString("Bill_Amount").equalsIgnoreCase("") ) {
                    // billAmount is stored apart from the input, so an edit to the field does not
                    // change it.
                    owner.billAmount = jsonObject.getString("Bill_Amount");
                }

                if (!jsonObject.getString("Request_id").equalsIgnoreCase("") ) {
                    // A missing key throws before this point and leaves the owner partly updated.
                    owner.requestId = jsonObject.getString("Request_id");

                }
                // Dismissed only after every field is set.
                progressDialog.dismiss();
            } else {

                progressDialog.dismiss();

                // With no message, an empty text goes to the error alert.
                if (!jsonObject.getString("Message").equalsIgnoreCase("") ) {
                    message = jsonObject.getString("Message");
                }

                AepsApiHelper.showErrorAlert(owner.getActivity(), message);
            }
        } catch (JSONException e) {
            // Any missing key ends here, so the loader still comes down.
            progressDialog.dismiss();
            e.printStackTrace();
        }

    }
}
