/*
 * Handles a registration reply: a JSON array whose first object carries Status and Message. The
 * progress dialog is dismissed first so that it closes on every outcome. Status True moves the
 * hosting activity to the login screen and shows a success alert. False shows the server's message
 * as an error. Any other value shows a generic error toast.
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

public class StatusResponseListener implements Response.Listener<JSONArray> {
    public final RegistrationFragment fragment;
    public final ProgressDialog dialog;

    public StatusResponseListener(RegistrationFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        dialog.dismiss();
        try {
            // An empty array throws JSONException here and ends in the catch with no message to
            // the user.
            JSONObject jsonResponse = jsonArray.getJSONObject(0);
            fragment.registrationStatus = jsonResponse.getString("Status");
            // The status is compared ignoring case, so true and TRUE also count as success.
            if (fragment.registrationStatus.equalsIgnoreCase("True")) {
                ((FirstActivity) fragment.getActivity()).showLogin();

                // An empty Message leaves registrationMessage at its earlier value, and the
                // success alert then shows that value.
                if (!jsonResponse.getString("Message").equalsIgnoreCase("")) {
                    fragment.registrationMessage = jsonResponse.getString("Message");
                }
                AepsApiHelper.showSuccessAlert(fragment.getActivity(), fragment.registrationMessage);

            } else if (fragment.registrationStatus.equalsIgnoreCase("False")) {
                String message = jsonResponse.getString("Message");
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            } else {
                Toast.makeText(fragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
