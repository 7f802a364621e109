/*
 * Reads the token-check reply for PanCardUtiFragment and stores its status and message on the
 * fragment, where other code can read them.
 */
package app.distributor.ui;

import android.app.Dialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the checktokenapi reply [{"Status","Message"}]. On "True" the token status message is
 * shown and the token dialog closes; otherwise the dialog stays open with the error shown.
 */
public class TokenCheckResponseListener implements Response.Listener<String> {
    public final PanCardUtiFragment fragment;
    public final Dialog dialog;

    public TokenCheckResponseListener(PanCardUtiFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the loader closes even when the reply is malformed.
        fragment.progressDialog.dismiss();
        try {
            // An empty array makes getJSONObject(0) throw. That case, or a missing field, ends in
            // the catch with no alert shown; if only Message is missing, Status has already been
            // stored.
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            fragment.responseStatus = object.getString("Status");
            fragment.responseMessage = object.getString("Message");
            if (fragment.responseStatus.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), fragment.responseMessage);
                // Closes the dialog passed to the constructor, not the one in fragment.dialog.
                dialog.dismiss();
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), fragment.responseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
