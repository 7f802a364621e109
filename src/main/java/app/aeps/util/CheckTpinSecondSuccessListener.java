/*
 * Handles the T-PIN reply in the saved-credential login. It reads the first array entry's
 * "Status": "True" hands the prefs, activity, entry and T-PIN to completeLogin, and anything else
 * sets an error on AepsApiHelper's static T-PIN field. Unlike the OTP path, it does not touch
 * cpass.
 */
package app.aeps.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckTpinSecondSuccessListener implements Response.Listener<JSONArray> {
    public final ProgressDialog dialog;
    public final String tpin;
    public final SharedPreferences prefs;
    public final Activity context;

    public CheckTpinSecondSuccessListener(ProgressDialog dialog, String tpin, SharedPreferences prefs, Activity context) {
        this.dialog = dialog;
        this.tpin = tpin;
        this.prefs = prefs;
        this.context = context;
    }

    // A T-PIN accepted after a saved-credential login opens the member's home.
    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject object = response.getJSONObject(0);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                AepsApiHelper.completeLogin(prefs, context, object, tpin);
            } else {
                String message = object.getString("Message");
                // An empty message falls back to "Invalid T-PIN", so the error text is never
                // blank.
                if (message.equalsIgnoreCase(""))
                    message = "Invalid T-PIN";
                AepsApiHelper.tpinLayout.setError(message);
                AepsApiHelper.tpinInput.requestFocus();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
