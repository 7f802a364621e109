/*
 * Handles the password-change reply for either of two screens. The constructor chosen fixes which
 * typed reference is set, and onResponse branches on those references for the screen-specific
 * steps: clearing three fields or closing a dialog. The shared fragment reference supplies the
 * activity for preferences and alerts.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of changepasswodapi for the retailer screen and the distributor profile dialog:
 * Status "True" stores the new password as the session's, shows the message and clears the form (or closes the dialog), anything else shows
 * the message as an error.
 */
public class ChangePasswordResponseListener implements Response.Listener<String> {
    public final Fragment fragment;
    public final ChangePasswordFragment passwordFragment;
    public final DistributorProfileFragment profileFragment;
    public final ProgressDialog progressDialog;

    public ChangePasswordResponseListener(ChangePasswordFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.passwordFragment = fragment;
        this.profileFragment = null;
        this.progressDialog = progressDialog;
    }

    public ChangePasswordResponseListener(DistributorProfileFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.passwordFragment = null;
        this.profileFragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the loader closes even if the reply fails to parse.
        progressDialog.dismiss();
        try {
            // An empty array makes getJSONObject(0) throw JSONException, which the catch below
            // absorbs.
            JSONObject object = new JSONArray(response).getJSONObject(0);
            // Message is read before the status, so a reply without it is treated as a parse
            // failure whatever its status.
            String message = object.getString("Message");
            if (object.getString("Status").equalsIgnoreCase("True")) {
                // the new password is the session's now, for its requests and the next start's saved login
                AepsApiHelper.cpass = passwordFragment != null ? passwordFragment.newPassword : profileFragment.newPassword;
                AepsApiHelper.syncSession();
                // apply() writes the preference in the background, while the in-memory value
                // updates at once.
                fragment.getActivity().getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE).edit()
                        .putString("password", AepsApiHelper.cpass).apply();
                if (passwordFragment != null) {
                    passwordFragment.currentPassField.setText("");
                    passwordFragment.newPassField.setText("");
                    passwordFragment.confirmPassField.setText("");
                }
                // The null check lets a profile screen without a dialog still reach the success
                // alert.
                if (profileFragment != null && profileFragment.changePassDialog != null) {
                    profileFragment.changePassDialog.dismiss();
                }
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), message);
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            // On a parse failure nothing is saved and no alert is shown; only the loader has been
            // closed.
            e.printStackTrace();
        }
    }
}
