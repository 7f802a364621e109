/*
 * Handles the token-add reply for PanCardUtiFragment. It closes the fragment's loader, records
 * Status and Message on the fragment, then shows an AepsApiHelper alert. responseStatus and
 * responseMessage live on the fragment and are also written by the status listener, so they carry
 * over between requests.
 */
package app.distributor.ui;

import android.app.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the addtokenapi reply. Shows the server message, and closes the form dialog only on
 * success.
 */
public class UtiAddTokenResponseListener implements com.android.volley.Response.Listener {
    public final PanCardUtiFragment owner;
    public final Dialog dialog;

    public UtiAddTokenResponseListener(PanCardUtiFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers Object. The cast expects a string request; any other type
        // throws ClassCastException before the loader is dismissed.
        String res = (String) response;
        // Dismissed before parsing, so the loader closes even when the JSON is malformed.
        owner.loaderDialog.dismiss();
        try {
            JSONArray jArray = new JSONArray(res);
            // Only the first array element is read, and a missing Status or Message key throws.
            JSONObject jsonObject = jArray.getJSONObject(0);
            // An empty Status or Message keeps the owner's previous value, so an earlier result
            // can decide this one.
            if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                owner.responseStatus = jsonObject.getString("Status");
            }
            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                owner.responseMessage = jsonObject.getString("Message");
            }
            // Only "True", in any case, counts as success. On failure the form dialog stays open.
            if (owner.responseStatus.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(owner.getActivity(), owner.responseMessage);
                dialog.dismiss();
            } else {
                AepsApiHelper.showErrorAlert(owner.getActivity(), owner.responseMessage);
            }
        } catch (JSONException e) {
            // On a parse error only the loader has been closed: no alert appears and the form
            // dialog stays open.
            e.printStackTrace();
        }
    }
}
