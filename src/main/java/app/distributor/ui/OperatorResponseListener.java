/*
 * Applies an operator lookup reply to RechargeFragment. It closes the progress dialog, then copies
 * the operator and circle names and codes into the fragment's fields and text views and marks each
 * as selected.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the opratorfinder reply, a JSON array whose first object carries Status, Operator_Name,
 * Operator_Code, Circle_Name and Circle_Code for the typed mobile number.
 */
public class OperatorResponseListener implements Response.Listener<String> {
    public final RechargeFragment fragment;
    public final ProgressDialog dialog;

    public OperatorResponseListener(RechargeFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the reply is rejected or
        // malformed.
        dialog.dismiss();
        try {
            JSONObject object = new JSONArray(response).getJSONObject(0);
            // Any Status other than True, ignoring case, leaves the form untouched.
            if (!object.getString("Status").equalsIgnoreCase("True")) {
                return;
            }
            String operatorName = object.getString("Operator_Name");
            String operatorCode = object.getString("Operator_Code");
            // Operator and circle are applied independently: a reply with an operator name and
            // code but an empty circle name fills only the operator.
            if (!operatorName.equalsIgnoreCase("") && !operatorCode.equalsIgnoreCase("")) {
                // Each value is written to two fields, for example operatorCode and
                // rechargeOperatorCode, so both copies hold the same lookup result.
                fragment.operatorName = operatorName;
                fragment.savedOperatorName = operatorName;
                fragment.operatorCode = operatorCode;
                fragment.rechargeOperatorCode = operatorCode;
                fragment.operatorText.setText(operatorName);
                fragment.operatorSelected = true;
            }
            String circleName = object.getString("Circle_Name");
            String circleCode = object.getString("Circle_Code");
            if (!circleName.equalsIgnoreCase("") && !circleCode.equalsIgnoreCase("")) {
                fragment.circleName = circleName;
                fragment.savedCircleName = circleName;
                fragment.circleCode = circleCode;
                fragment.rechargeCircleCode = circleCode;
                fragment.circleText.setText(circleName);
                fragment.circleSelected = true;
            }
        } catch (JSONException e) {
            // Malformed JSON, an empty array or a missing key ends processing here, and fields
            // already set stay set, so the operator can be filled while the circle is not.
            e.printStackTrace();
        }
    }
}
