/*
 * Handles JSON-array string replies for two screens, choosing the screen by whether the
 * constructor set profileFragment. For a profile update it reads Status and Message from the first
 * element. On "True" it closes the update dialog, shows a success alert and reloads the profile;
 * otherwise it shows the message as an error. For help support it copies non-empty Mobile_No,
 * Email_Id and Address into that fragment's text views. Parse errors are only printed.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class ProfileResponseListener implements Response.Listener {
    public final HelpSupportFragment helpSupportFragment;
    public final ProgressDialog progressDialog;
    /**
     * Non-null only through the ProfileFragment constructor, and that alone selects the
     * profile-update branch in onResponse.
     */
    public ProfileFragment profileFragment;

    public ProfileResponseListener(HelpSupportFragment helpSupportFragment, ProgressDialog progressDialog) {
        this.helpSupportFragment = helpSupportFragment;
        this.progressDialog = progressDialog;
    }

    // Reply of the profileupdate POST: Status and Message.
    public ProfileResponseListener(ProfileFragment profileFragment, ProgressDialog progressDialog) {
        this.helpSupportFragment = null;
        this.progressDialog = progressDialog;
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so this cast expects a String reply. Any other type throws before
        // the dialog is dismissed.
        String responseString = (String) response;
        progressDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(responseString);
            JSONObject object = jsonArray.getJSONObject(0);
            if (profileFragment != null) {
                if (object.getString("Status").equalsIgnoreCase("True")) {
                    profileFragment.updateDialog.dismiss();
                    AepsApiHelper.showSuccessAlert(profileFragment.getActivity(), object.getString("Message"));
                    profileFragment.loadProfile();
                } else {
                    AepsApiHelper.showErrorAlert(profileFragment.getActivity(), object.getString("Message"));
                }
                // Returning here keeps the help-support branch, whose fragment is null in this
                // mode, from running.
                return;
            }
            if (!object.getString("Mobile_No").equalsIgnoreCase("")){
                // For example, a Mobile_No of "9876543210" is shown as "+91-9876543210".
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
