/*
 * Volley success callback for ForgotPasswordFragment's password change. It reads Status and
 * Message from the first object of the JSON array reply into the fragment. It closes its own
 * progress dialog, then branches three ways on Status.
 */
package app.distributor.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class PasswordChangeSuccessListener implements Response.Listener<JSONArray> {
    public final ForgotPasswordFragment fragment;
    public final ProgressDialog dialog;

    public PasswordChangeSuccessListener(ForgotPasswordFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        dialog.dismiss();
        try {
            JSONObject jsonResponse = jsonArray.getJSONObject(0);
            // Both keys are read before branching, so a missing Message skips all three branches
            // and only logs.
            fragment.status = jsonResponse.getString("Status");
            fragment.message = jsonResponse.getString("Message");
            if (fragment.status.equalsIgnoreCase("True")) {
                // On success the fragment's own dialog closes and the host activity, which must be
                // a FirstActivity for the cast, switches to login before the success alert is
                // shown.
                fragment.dialog.dismiss();
                ((FirstActivity) fragment.getActivity()).showLogin();
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), fragment.message);
            } else if (fragment.status.equalsIgnoreCase("False")) {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), fragment.message);
            } else {
                // Any Status other than "True" or "False" gets a generic error toast instead of
                // the server's message.
                Toast.makeText(fragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
