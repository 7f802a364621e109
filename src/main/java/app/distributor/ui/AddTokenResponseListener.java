package app.distributor.ui;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of a token purchase: addtoken? from AddTokenFragment (parsed JSONArray) or addtokenapi?
 * from PanCardUtiFragment (String body). Both carry [{"Status", "Message"}].
 */
public class AddTokenResponseListener implements Response.Listener {
    public final AddTokenFragment fragment;
    public final ProgressDialog progressDialog;
    public final PanCardUtiFragment panFragment;
    public final Dialog dialog;

    public AddTokenResponseListener(AddTokenFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.panFragment = null;
        this.dialog = null;
    }

    public AddTokenResponseListener(PanCardUtiFragment panFragment, Dialog dialog) {
        this.fragment = null;
        this.progressDialog = null;
        this.panFragment = panFragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        if (panFragment != null) {
            onPanResponse((String) response);
            return;
        }
        JSONArray jsonArray = (JSONArray) response;
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String status = jsonObject.getString("Status");
            String message = jsonObject.getString("Message");
            if (status.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
                fragment.selectedMemberId = "";
                fragment.tokenCount = "";
                fragment.tokenField.setText("");
                fragment.memberSpinner.setSelection(0);
                AepsApiHelper.updateDistributerWallet(fragment.getActivity());
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Same handling as ResultDismissListener: the token dialog closes only on success.
    private void onPanResponse(String res) {
        panFragment.loaderDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONArray(res).getJSONObject(0);
            if (!jsonObject.getString("Status").equalsIgnoreCase("")) {
                panFragment.lastResponse = jsonObject.getString("Status");
            }
            if (!jsonObject.getString("Message").equalsIgnoreCase("")) {
                panFragment.lastMessage = jsonObject.getString("Message");
            }
            if (panFragment.lastResponse.equalsIgnoreCase("True")) {
                AepsApiHelper.showSuccessAlert(panFragment.getActivity(), panFragment.lastMessage);
                dialog.dismiss();
            } else {
                AepsApiHelper.showErrorAlert(panFragment.getActivity(), panFragment.lastMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
