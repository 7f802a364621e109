/*
 * Reads the bbpsbillpay reply, a JSON array whose first object has Status and Message, and reports
 * it to the user. On a True Status it refreshes the wallet when online and empties the consumer
 * number. It then calls resetBill, so the next tap fetches a new bill. On any other Status the
 * form stays in pay mode.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the bill payment (bbpsbillpay) of the electricity form: on success the wallet is
 * refreshed and the form starts over.
 */
public class ElectricityPayListener implements Response.Listener<JSONArray> {
    public final ElectricityFragment fragment;
    public final ProgressDialog progressDialog;

    public ElectricityPayListener(ElectricityFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject object = response.getJSONObject(0);
            String status = object.getString("Status");
            String message = object.getString("Message");
            // Dismissed only after both keys are read, so when a key is missing the catch closes
            // the dialog.
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("True")) {
                if (AepsApiHelper.isOnline(fragment.getActivity())) {
                    AepsApiHelper.updateWalletAmount(fragment.getActivity());
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                // Clearing the field fires the fragment's text watcher, which also calls
                // resetBill.
                fragment.numberField.setText("");
                fragment.resetBill();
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
