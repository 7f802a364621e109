/*
 * Handles the reply to the FASTag bill payment call. The Object response is cast to a JSONArray
 * whose first element carries Status and Message. Both outcomes close the loader before the
 * server's message is shown, and success also refreshes the wallet and resets the form.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

/**
 * Success listener for this request. It reads only the first object of a JSON array response.
 */
public class FastTagBillPaymentListener implements Response.Listener {
    /**
     * The fragment whose views and fields are reset after a successful payment.
     */
    public final FastTagRechargeFragment owner;
    /**
     * Loader opened by the caller. This listener dismisses it in every branch it catches.
     */
    public final ProgressDialog progressDialog;

    public FastTagBillPaymentListener(FastTagRechargeFragment owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override public void onResponse(Object o) {
        // The cast ties this listener to a request that delivers a JSONArray, such as Volley's
        // JsonArrayRequest.
        JSONArray response = (JSONArray) o;
        try {
            // An empty array throws JSONException, which is handled below by dismissing the
            // dialog.
            JSONObject root = response.getJSONObject(0);
            String status = "";
            String message = "";
            // A missing Status or Message key also throws here. Empty values leave status and
            // message as "".
            if (!root.getString("Status").equalsIgnoreCase("")) {
                status = root.getString("Status");
            }
            if (!root.getString("Message").equalsIgnoreCase("")) {
                message = root.getString("Message");
            }
            // Only "True" in any case counts as success. Anything else, including an empty Status,
            // shows Message as an error.
            if (status.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                // The wallet refresh needs the network. When offline, only a toast is shown, and
                // the form reset below still runs.
                if(AepsApiHelper.isOnline(owner.getActivity())){
                    // Asks AepsApiHelper to reload the wallet amount from the activity now that a
                    // payment has gone through.
                    AepsApiHelper.updateWalletAmount(owner.getActivity());
                }else{
                    Toast.makeText(owner.getContext(), owner.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                // Return the form to its initial state: bill fields hidden, first provider
                // selected, inputs cleared, the button labelled "Get Bill" again and boardCode
                // emptied.
                owner.field1Layout.setVisibility(View.GONE);
                owner.field2Layout.setVisibility(View.GONE);
                owner.field3Layout.setVisibility(View.GONE);
                owner.amountLayout.setVisibility(View.GONE);
                owner.customerNameLayout.setVisibility(View.GONE);
                owner.dueDateLayout.setVisibility(View.GONE);
                owner.providerSpinner.setSelection(0);
                owner.field1Input.setText("");
                owner.field2Input.setText("");
                owner.amountInput.setText("");
                owner.customerNameInput.setText("");
                owner.submitButton.setText("Get Bill");
                owner.boardCode = "";
                // The alert is shown last, after every field has been cleared, and it carries the
                // Message read above.
                AepsApiHelper.showSuccessAlert(owner.getActivity(), message);
            } else {
                progressDialog.dismiss();
                AepsApiHelper.showErrorAlert(owner.getActivity(), message);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
