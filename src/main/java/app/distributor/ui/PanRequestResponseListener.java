/*
 * Volley success callback for a PanCardUtiFragment request that takes the raw reply as a String
 * and reads the first object of a JSON array. Non-empty Status and Message values are copied into
 * the fragment. A Status of "True" shows a success alert and closes the dialog passed in; any
 * other value shows an error alert and leaves that dialog open.
 */
package app.distributor.ui;

import android.app.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class PanRequestResponseListener implements com.android.volley.Response.Listener{
    public final PanCardUtiFragment owner;
    public final Dialog dialog;

    public PanRequestResponseListener(PanCardUtiFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
        // Dismissed before parsing, so the loader closes even when the reply is malformed and the
        // catch only logs.
        owner.loaderDialog.dismiss();

        try {
            JSONArray jsonArray = new JSONArray(res);
            JSONObject object = jsonArray.getJSONObject(0);
            // An empty Status or Message leaves the fragment's earlier value in place, so the
            // check below can act on a value kept from a previous reply.
            if (!object.getString("Status").equalsIgnoreCase("")) {
                owner.responseStatus = object.getString("Status");
            }
            if (!object.getString("Message").equalsIgnoreCase("")) {
                owner.responseMessage = object.getString("Message");
            }
            if (owner.responseStatus.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(owner.getActivity(), owner.responseMessage);
                dialog.dismiss();
            } else {
                AepsApiHelper.showErrorAlert(owner.getActivity(), owner.responseMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
