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
        owner.loaderDialog.dismiss();

        try {
            JSONArray jsonArray = new JSONArray(res);
            JSONObject object = jsonArray.getJSONObject(0);
            if (!object.getString("Status").equalsIgnoreCase("")) {
                owner.lastResponse = object.getString("Status");
            }
            if (!object.getString("Message").equalsIgnoreCase("")) {
                owner.panStatus = object.getString("Message");
            }
            if (owner.lastResponse.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(owner.getActivity(), owner.panStatus);
                dialog.dismiss();
            } else {
                AepsApiHelper.showErrorAlert(owner.getActivity(), owner.panStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
