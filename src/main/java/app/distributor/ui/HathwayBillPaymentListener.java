/*
 * Handles the cable TV bill payment reply, whose first array object holds Status and Message. On
 * "True" it dismisses the dialog, refreshes the wallet when online or else toasts the offline
 * text, hides all bill rows of the CableTvFragment, clears the inputs, relabels the button "Get
 * Bill" and empties boardCode, then shows the message as a success alert. Other statuses show an
 * error alert.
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

public class HathwayBillPaymentListener implements Response.Listener {
    public final CableTvFragment fragment;
    public final ProgressDialog dialog;

    public HathwayBillPaymentListener(CableTvFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        try {
            JSONObject object = jsonArray.getJSONObject(0);
            String status = "";
            String message = "";

            // A missing Status or Message key throws and is caught below; an empty value keeps the
            // empty default, so an empty status is treated as failure.
            if (!object.getString("Status").equalsIgnoreCase("")) {
                status = object.getString("Status");
            }
            if (!object.getString("Message").equalsIgnoreCase("")) {
                message = object.getString("Message");
            }
            if (status.equalsIgnoreCase("True")) {
                dialog.dismiss();
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    AepsApiHelper.updateWalletAmount(fragment.getActivity());

                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                fragment.field1Layout.setVisibility(View.GONE);
                fragment.field2Layout.setVisibility(View.GONE);
                fragment.field3Layout.setVisibility(View.GONE);
                fragment.amountLayout.setVisibility(View.GONE);
                fragment.customerNameLayout.setVisibility(View.GONE);
                fragment.dueDateLayout.setVisibility(View.GONE);
                // Resetting the spinner to position 0 with the cleared texts returns the form to
                // its starting state for the next payment.
                fragment.providerSpinner.setSelection(0);

                fragment.field1Edit.setText("");
                fragment.amountEdit.setText("");
                fragment.nameEdit.setText("");
                fragment.dateEdit.setText("");
                fragment.getBillButton.setText("Get Bill");
                fragment.boardCode = "";
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
            } else {
                dialog.dismiss();
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
