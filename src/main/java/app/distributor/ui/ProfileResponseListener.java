package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener {
    public final HelpSupportFragment helpSupportFragment;
    public final ProgressDialog progressDialog;

    public ProfileResponseListener(HelpSupportFragment helpSupportFragment, ProgressDialog progressDialog) {
        this.helpSupportFragment = helpSupportFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        progressDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(responseString);
            JSONObject object = jsonArray.getJSONObject(0);
            if (!object.getString("Mobile_No").equalsIgnoreCase("")){
                helpSupportFragment.phoneText.setText("+91-" + object.getString("Mobile_No"));
            }
            if (!object.getString("Email_Id").equalsIgnoreCase("")){
                helpSupportFragment.emailText.setText(object.getString("Email_Id"));
            }
            if (!object.getString("Address").equalsIgnoreCase("")){
                helpSupportFragment.addressText.setText(object.getString("Address"));
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
}
