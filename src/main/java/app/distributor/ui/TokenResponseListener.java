/*
 * Handles the add-token reply for AddSelfTokenFragment. It implements the raw Listener type, so
 * the reply arrives as an Object and is cast to JSONArray. The request must deliver a JSONArray,
 * or the cast throws ClassCastException before the loader is dismissed.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class TokenResponseListener implements Response.Listener {
    public final AddSelfTokenFragment fragment;
    public final ProgressDialog progressDialog;

    public TokenResponseListener(AddSelfTokenFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    // [{"Status", "Message"}]: on success the field is cleared and the dashboard token count refreshed.
    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        progressDialog.dismiss();
        try {
            // An empty array throws here. The catch then shows no alert, although the loader has
            // already been closed.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            String message = jsonObject.getString("Message");
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                // Clears both the stored count and the input field, which resets the form for a
                // new entry. The dashboard token count is then refreshed.
                fragment.tokenCount = "";
                fragment.edtProceed.setText("");
                AepsApiHelper.updateDistributerWallet(fragment.getActivity());
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
