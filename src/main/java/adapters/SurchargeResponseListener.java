/*
 * Turns a surcharge quote into the next step of a beneficiary payout by writing into views and
 * fields owned by the BeneficiaryAdapter. The progress dialog opened for the request is always
 * dismissed first, whatever the reply. Only the first element of the array is read, and the quoted
 * total is stored on the adapter so it outlives this callback.
 */
package adapters;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the paytmsurcharge reply [{"Error_Code","Message","Surcharge","Total_Amount"}]. "200"
 * shows the surcharge and total and swaps Get Amount/Cancel for Settle/Cancel; any other code shows
 * the message.
 */
public class SurchargeResponseListener implements Response.Listener<JSONArray> {
    public final BeneficiaryAdapter adapter;
    public final ProgressDialog progressDialog;

    public SurchargeResponseListener(BeneficiaryAdapter adapter, ProgressDialog progressDialog) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        progressDialog.dismiss();
        try {
            JSONObject object = response.getJSONObject(0);
            String errorCode = object.getString("Error_Code");
            if (errorCode.equalsIgnoreCase("200")) {
                // Kept as the text the server sent, with no number parsing, so it can be shown and
                // sent on exactly as quoted.
                adapter.selectedTotal = object.getString("Total_Amount");
                adapter.commissionInput.setText(object.getString("Surcharge"));
                adapter.totalText.setText("Total Amount : " + adapter.selectedTotal);
                adapter.commissionLayout.setVisibility(View.VISIBLE);
                adapter.totalAmountLayout.setVisibility(View.VISIBLE);
                // Hiding the amount buttons while showing the settle buttons keeps only one button
                // row visible at a time.
                adapter.amountButtonsLayout.setVisibility(View.GONE);
                adapter.buttonsLayout.setVisibility(View.VISIBLE);
            } else {
                AepsApiHelper.showErrorAlert(adapter.activity, object.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
