/*
 * Handles the password-login reply and holds the shared hand-off to the T-PIN step, which
 * SilentLoginResponseListener also calls. The constructor captures everything the next step needs,
 * because the reply arrives after login has returned.
 */
package app.core.main.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.R;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of Loginapi? (mobile number + password): [{"Status","Message","Member_Id"}]. "True" goes on
 * to the T-PIN step, "False" shows the server's message.
 */
public class LoginResponseListener implements Response.Listener<JSONArray> {
    public final ProgressDialog dialog;
    public final String phone;
    public final SharedPreferences prefs;
    public final FirstActivity activity;
    public final String password;

    public LoginResponseListener(ProgressDialog dialog, String phone, SharedPreferences prefs, FirstActivity activity, String password) {
        this.dialog = dialog;
        this.phone = phone;
        this.prefs = prefs;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The loader is dismissed before parsing, so it goes away on every outcome, including a
        // JSONException.
        dialog.dismiss();
        try {
            // Only the first element is read; an empty array throws JSONException, which is only
            // logged.
            JSONObject jsonObject = response.getJSONObject(0);
            String status = jsonObject.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                startTPinLogin(activity, prefs, jsonObject, phone, password);
            } else if (status.equalsIgnoreCase("False")) {
                AepsApiHelper.showErrorAlert(activity, jsonObject.getString("Message"));
            } else {
                // Any Status other than True or False gets a generic error toast.
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A password accepted on this device still needs the T-PIN (and OTP): the helper asks for
     * them and, once the server accepts, stores the session and opens the home.
     */
    public static void startTPinLogin(FirstActivity activity, SharedPreferences prefs, JSONObject member, String phone, String password) throws JSONException {
        // prefs may be null; in that case the preferences file LoginFragment uses is opened and
        // also saved on activity.prefs.
        SharedPreferences preferences = prefs;
        if (preferences == null) {
            preferences = activity.getSharedPreferences("com.example.wallet.gpstracker.prefs", Context.MODE_PRIVATE);
            activity.prefs = preferences;
        }
        // A missing Member_Id throws before any static field changes. Otherwise the member id and
        // phone are set on AepsApiHelper before the dialog opens, since showTPinDialog is given
        // only preferences, activity and password.
        AepsApiHelper.memberId = member.getString("Member_Id");
        AepsApiHelper.mobileNo = phone;
        AepsApiHelper.showTPinDialog(preferences, activity, password);
    }
}
