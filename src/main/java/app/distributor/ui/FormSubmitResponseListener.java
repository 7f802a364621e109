/*
 * Handles the reply to a FundRequestFragment form submission. It closes the loader, reads Status
 * and Message from the first element of the returned JSON array, and shows the message as a
 * success or error alert. On success it also clears every stored field value and every input on
 * the fragment, so a new request starts blank. A JSON error is logged and the dialog is closed.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

public class FormSubmitResponseListener implements Response.Listener {
    public final FundRequestFragment fragment;
    public final ProgressDialog dialog;

    public FormSubmitResponseListener(FundRequestFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {

        // The request must deliver a JSONArray; any other type fails this cast before the dialog
        // is dismissed.
        JSONArray result = (JSONArray) response;
        try {
            dialog.dismiss();
            JSONObject object = result.getJSONObject(0);
            String status = object.getString("Status");
            String message = object.getString("Message");
            // The comparison ignores case, so "true" or "TRUE" also counts as success.
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(this.fragment.getActivity(), message);
                this.fragment.fromBank = "";
                this.fragment.toBank = "";
                this.fragment.paymentMode = "";
                this.fragment.transactionNumber = "";
                this.fragment.amount = "";
                this.fragment.date = "";
                this.fragment.remark = "";
                this.fragment.transactionNumberEdit.setText("");
                this.fragment.amountEdit.setText("");
                this.fragment.dateEdit.setText("");
                this.fragment.remarkEdit.setText("");
                // Resetting each spinner to position 0 returns it to its first entry.
                this.fragment.fromBankSpinner.setSelection(0);
                this.fragment.toBankSpinner.setSelection(0);
                this.fragment.paymentModeSpinner.setSelection(0);
            } else {
                AepsApiHelper.showErrorAlert(this.fragment.getActivity(), message);
            }

        } catch (JSONException ignored) {
            ignored.printStackTrace();
            dialog.dismiss();
        }
    }
}
