package app.distributor.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the paytmaddbenificery reply [{"Error_Code","Message"}]. "200" clears the form, shows the
 * list and reloads it; any other code shows the message.
 */
public class AddBeneficiaryResponseListener implements Response.Listener<String> {
    public final BeneficiaryFragment fragment;
    public final ProgressDialog dialog;

    public AddBeneficiaryResponseListener(BeneficiaryFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        try {
            JSONArray array = new JSONArray(response);
            JSONObject object = array.getJSONObject(0);
            String errorCode = object.getString("Error_Code");
            String message = object.getString("Message");
            if (errorCode.equalsIgnoreCase("200")) {
                fragment.holderName = "";
                fragment.accountNumber = "";
                fragment.ifscCode = "";
                fragment.holderNameInput.setText("");
                fragment.accountNumberInput.setText("");
                fragment.ifscInput.setText("");
                fragment.addLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.listLayout.setVisibility(View.VISIBLE);
                fragment.refreshBeneficiaries();
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
