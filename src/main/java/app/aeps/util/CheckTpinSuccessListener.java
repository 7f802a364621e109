/*
 * Moves the new-device login from the T-PIN step to the OTP step. It works only through the static
 * views on AepsApiHelper. On a "True" status it locks the T-PIN and reveals the OTP controls;
 * otherwise it marks the T-PIN field with the server's message or a default. The message is read
 * before the status check, so a reply without "Message" fails both branches.
 */
package app.aeps.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckTpinSuccessListener implements Response.Listener<JSONArray> {
    public final ProgressDialog dialog;
    public final Activity context;

    public CheckTpinSuccessListener(ProgressDialog dialog, Activity context) {
        this.dialog = dialog;
        this.context = context;
    }

    // A T-PIN accepted on a new device moves the dialog on to the OTP the server has sent.
    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject object = response.getJSONObject(0);
            String message = object.getString("Message");
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // The verified T-PIN is locked and its button hidden, so it cannot be changed or
                // checked again during the OTP step.
                AepsApiHelper.tpinInput.setEnabled(false);
                AepsApiHelper.verifyTpinButton.setVisibility(View.GONE);
                AepsApiHelper.otpLayout.setVisibility(View.VISIBLE);
                AepsApiHelper.verifyOtpButton.setVisibility(View.VISIBLE);
                AepsApiHelper.otpInput.requestFocus();
                // The server's text is only shown as a toast when it is not empty.
                if (!message.equalsIgnoreCase(""))
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                // An empty message falls back to "Invalid T-PIN", so the field never shows a blank
                // error.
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
