/*
 * Handles the reply to the OTP check in the login flow. It reads the first array entry's "Status"
 * and works through static state on AepsApiHelper: on success it sets cpass and hands the prefs,
 * activity, entry and T-PIN to completeLogin, and on failure it marks the OTP field.
 */
package app.aeps.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOtpSuccessListener implements Response.Listener<JSONArray> {
    public final ProgressDialog dialog;
    public final String tpin;
    public final SharedPreferences prefs;
    public final String cPassword;
    public final Activity context;

    public CheckOtpSuccessListener(ProgressDialog dialog, String tpin, SharedPreferences prefs, String cPassword, Activity context) {
        this.dialog = dialog;
        this.tpin = tpin;
        this.prefs = prefs;
        this.cPassword = cPassword;
        this.context = context;
    }

    // T-PIN and OTP accepted: the login is complete, so it is saved and the member's home opens.
    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject object = response.getJSONObject(0);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // cpass is set only when the check succeeds, and always before completeLogin runs.
                AepsApiHelper.cpass = cPassword;
                AepsApiHelper.completeLogin(prefs, context, object, tpin);
            } else {
                String message = object.getString("Message");
                // An empty server message falls back to "Invalid OTP", so the field never shows a
                // blank error.
                if (message.equalsIgnoreCase(""))
                    message = "Invalid OTP";
                AepsApiHelper.otpLayout.setError(message);
                // Focus goes back to the OTP input so the user can re-enter it at once.
                AepsApiHelper.otpInput.requestFocus();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
