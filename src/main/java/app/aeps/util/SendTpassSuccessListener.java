/*
 * Handles the T-PIN send reply. It always closes the progress dialog, then reads Status and
 * Message from the first array element. It shows Message in a success alert or an error alert
 * through AepsApiHelper, depending on whether Status equals "True".
 */
package app.aeps.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTpassSuccessListener implements Response.Listener<JSONArray> {
    public final ProgressDialog dialog;
    public final Activity context;

    public SendTpassSuccessListener(ProgressDialog dialog, Activity context) {
        this.dialog = dialog;
        this.context = context;
    }

    // The server sends the T-PIN to the member's mobile; tell the member whether it went out.
    @Override
    public void onResponse(JSONArray response) {
        // The dialog is dismissed before parsing, so a malformed reply, which is only logged,
        // still closes the spinner.
        dialog.dismiss();
        try {
            JSONObject object = response.getJSONObject(0);
            // Message is read before Status, so a reply without a Message key shows no alert at
            // all.
            String message = object.getString("Message");
            if (object.getString("Status").equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(context, message);
            } else {
                AepsApiHelper.showErrorAlert(context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
