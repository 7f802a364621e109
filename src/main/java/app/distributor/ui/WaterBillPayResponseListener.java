/*
 * Second step of the water bill flow. It reads Status and Message from the first reply element and
 * closes the dialog. On success it refreshes the wallet and returns the form to its "Get Bill"
 * look. On failure only an error alert appears, so the fetched bill stays on screen.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the bill payment (bbpsbillpay) of the water bill form: on success the wallet is
 * refreshed and the form starts over.
 */
public class WaterBillPayResponseListener implements Response.Listener {
    public final WaterBillFragment fragment;
    public final ProgressDialog progressDialog;

    public WaterBillPayResponseListener(WaterBillFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        try {
            JSONObject object = array.getJSONObject(0);
            String status = object.getString("Status");
            // Both keys are read before the dialog closes. If one is missing, the catch closes the
            // dialog instead.
            String message = object.getString("Message");
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("True")) {
                // Only the wallet refresh needs a connection. Without one, a toast replaces it,
                // but the form reset and success alert still run.
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    AepsApiHelper.updateWalletAmount(fragment.getActivity());
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                // Hides all six layouts that the flow can show.
                fragment.field1Layout.setVisibility(View.GONE);
                fragment.field2Layout.setVisibility(View.GONE);
                fragment.field3Layout.setVisibility(View.GONE);
                fragment.amountLayout.setVisibility(View.GONE);
                fragment.customerNameLayout.setVisibility(View.GONE);
                fragment.dueDateLayout.setVisibility(View.GONE);
                // Position 0 is the spinner's first entry.
                fragment.providerSpinner.setSelection(0);
                fragment.field1Edit.setText("");
                fragment.amountEdit.setText("");
                fragment.nameEdit.setText("");
                fragment.dateEdit.setText("");
                fragment.payButton.setText("Get Bill");
                fragment.boardCode = "";
                // Shown after the reset, so the form is already cleared behind the alert.
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
