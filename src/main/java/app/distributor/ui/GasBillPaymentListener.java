/*
 * Handles the gas bill payment reply, a JSON array whose first object carries Status and Message.
 * On a case-insensitive "True" it dismisses the dialog, refreshes the wallet when the device is
 * online, clears and hides every bill row of the GasBillFragment and empties billState so the form
 * starts over, then shows the message as a success alert. Any other status shows the message as an
 * error alert. The progress dialog is dismissed on every path, including a JSON parse failure.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.aeps.util.AepsApiHelper;
import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class GasBillPaymentListener implements Response.Listener {
    public final GasBillFragment fragment;
    public final ProgressDialog progressDialog;

    public GasBillPaymentListener(GasBillFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray responseArray = (JSONArray) response;
        try {
            JSONObject object = responseArray.getJSONObject(0);

            String status = "";
            String message = "";
            // Both getString calls throw JSONException when the key is missing, which lands in the
            // catch; an empty value keeps the empty default, so an empty Status counts as failure.
            if (!object.getString("Status").equalsIgnoreCase("")) {
                status = object.getString("Status");
            }
            if (!object.getString("Message").equalsIgnoreCase("")) {
                message = object.getString("Message");
            }
            if (status.equalsIgnoreCase("True")) {
                progressDialog.dismiss();
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    AepsApiHelper.updateWalletAmount(fragment.getActivity());
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                fragment.billerLayout.setVisibility(View.GONE);
                fragment.customerLayout.setVisibility(View.GONE);
                fragment.detailsLayout.setVisibility(View.GONE);
                fragment.amountLayout.setVisibility(View.GONE);
                fragment.nameLayout.setVisibility(View.GONE);
                fragment.dueDateLayout.setVisibility(View.GONE);
                // Selecting position 0 and clearing the texts, together with the "Get Bill" label
                // and the empty billState, return the form to its pre-fetch state for the next
                // bill.
                fragment.billerSpinner.setSelection(0);
                fragment.numberField.setText("");
                fragment.amountText.setText("");
                fragment.nameText.setText("");
                fragment.dueDateText.setText("");
                fragment.getBillButton.setText("Get Bill");

                fragment.billState = "";
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
            } else {
                progressDialog.dismiss();
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
