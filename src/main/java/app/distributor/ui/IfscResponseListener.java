/*
 * Parses the IFSC lookup string reply as one JSON object and fills the IfscVerificationFragment's
 * text views from it. The fragment's progressDialog is dismissed before parsing, so it closes even
 * on malformed input.
 */
package app.distributor.ui;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the ifscapi reply {"Status","Message","BRANCH","CITY","DISTRICT","STATE","CONTACT","BANK",
 * "BANKCODE","IFSC","ADDRESS"}. On "True" the branch details fill the detail panel, which is shown;
 * otherwise the message is shown.
 */
public class IfscResponseListener implements Response.Listener<String> {
    public final IfscVerificationFragment fragment;

    public IfscResponseListener(IfscVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.progressDialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // Every field is read with getString, so one missing key throws before the panel
                // is made visible, leaving earlier fields set but the panel in its prior
                // visibility.
                fragment.branchNameText.setText(object.getString("BRANCH"));
                fragment.cityText.setText(object.getString("CITY"));
                fragment.districtText.setText(object.getString("DISTRICT"));
                fragment.stateText.setText(object.getString("STATE"));
                fragment.contactText.setText(object.getString("CONTACT"));
                fragment.bankNameText.setText(object.getString("BANK"));
                fragment.bankCodeText.setText(object.getString("BANKCODE"));
                fragment.ifscText.setText(object.getString("IFSC"));
                fragment.addressText.setText(object.getString("ADDRESS"));
                fragment.ifscDetailLayout.setVisibility(View.VISIBLE);
                // The shimmer starts on the bank name view only after the panel is visible.
                fragment.shimmerAnimator.start(fragment.bankNameText);
            } else {
                // Hiding the panel on failure keeps details from an earlier successful lookup from
                // showing next to the error.
                fragment.ifscDetailLayout.setVisibility(View.GONE);
                AepsApiHelper.showErrorAlert(fragment.getActivity(), object.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
