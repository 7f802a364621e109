/*
 * Closes the fragment's loader, then stores the first reply element's Status and Message on
 * PanCardUtiFragment and shows the message through AepsApiHelper, as success or error depending on
 * Status.
 */
package app.distributor.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the checkutistatusapi reply [{"Status","Message"}]: Message is the registration status
 * text, shown as a success alert on "True" and as an error alert otherwise.
 */
public class UtiStatusResponseListener implements Response.Listener<String> {
    public final PanCardUtiFragment fragment;

    public UtiStatusResponseListener(PanCardUtiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.loaderDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            // These overwrite the fragment's shared responseStatus and responseMessage. The
            // token-add listener falls back on both when its own reply leaves them empty.
            fragment.responseStatus = object.getString("Status");
            fragment.responseMessage = object.getString("Message");
            if (fragment.responseStatus.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), fragment.responseMessage);
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), fragment.responseMessage);
            }
        } catch (JSONException e) {
            // A parse error shows no alert; the loader was already closed at the top.
            e.printStackTrace();
        }
    }
}
