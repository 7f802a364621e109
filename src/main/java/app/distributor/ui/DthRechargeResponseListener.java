/*
 * Reads the reply to the recharge started by DthFragment and reports it with a success, waiting or
 * error alert. It writes straight into the fragment's public views and fields to reset the form,
 * so it relies on the fragment's view still existing when the reply arrives.
 */
package app.distributor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

/**
 * Handles the DTH recharge reply, a JSON array whose first object carries Status and Message.
 */
public class DthRechargeResponseListener implements Response.Listener {
    /**
     * The form to reset. Its activityContext is cast to Activity for the alerts.
     */
    public final DthFragment fragment;
    /**
     * The loader shown by DthFragment. Every path through onResponse ends with it dismissed.
     */
    public final ProgressDialog dialog;

    public DthRechargeResponseListener(DthFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, and the cast holds because DthFragment registers it on a
        // StringRequest.
        String result = (String) response;

        try {
            if (result.length() > 0) {
                // The dialog is closed before parsing, and the catch closes it too if parsing
                // fails.
                dialog.dismiss();
                // An empty array, or a missing Status or Message key, throws JSONException. The
                // catch only prints the stack trace.
                JSONArray array = new JSONArray(result);
                // Only the first element is read, and any further objects are ignored.
                JSONObject object = array.getJSONObject(0);
                String status = object.getString("Status");
                String message = object.getString("Message");
                // Status is compared ignoring case. True resets the form and hides both layouts.
                // Pending resets the values but leaves the layouts as they are. Anything else
                // shows the server message.
                if (status.equalsIgnoreCase("True")) {
                    AepsApiHelper.showSuccessAlert((Activity) this.fragment.activityContext, message);
                    this.fragment.resultLayout.setVisibility(View.GONE);
                    this.fragment.inputLayout.setVisibility(View.GONE);
                    // Selecting position 0 also lets the spinner listener set operatorValue to ""
                    // and hide the input block.
                    this.fragment.operatorSpinner.setSelection(0);
                    this.fragment.numberEdit.setText("");
                    this.fragment.amountEdit.setText("");
                    this.fragment.operatorValue = "";
                    this.fragment.numberValue = "";
                    this.fragment.amountValue = "";
                    this.fragment.circleValue = "";
                }  else if (status.equalsIgnoreCase("Pending")) {
                    AepsApiHelper.showWaitingAlert((Activity) this.fragment.activityContext,  message);
                    this.fragment.operatorSpinner.setSelection(0);
                    this.fragment.numberEdit.setText("");
                    this.fragment.amountEdit.setText("");
                    this.fragment.operatorValue = "";
                    this.fragment.numberValue = "";
                    this.fragment.amountValue = "";
                    this.fragment.circleValue = "";
                }
                else {
                    AepsApiHelper.showErrorAlert((Activity) this.fragment.activityContext, message);
                }
            }
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
        // An empty reply closes the dialog too.
        dialog.dismiss();
    }
}
