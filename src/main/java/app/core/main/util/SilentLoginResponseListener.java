/*
 * Handles the reply of a login sent with stored credentials. An accepted login goes through the
 * same LoginResponseListener.startTPinLogin hand-off as a typed password. Any other outcome calls
 * activity.setUiProgress(true).
 */
package app.core.main.util;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of Loginapi? for a saved credential, sent without a loader. A refused login gives the
 * mobile-number input back to the user.
 */
public class SilentLoginResponseListener implements Response.Listener<JSONArray> {
    public final String phone;
    public final SharedPreferences prefs;
    public final FirstActivity activity;
    public final String password;

    public SilentLoginResponseListener(String phone, SharedPreferences prefs, FirstActivity activity, String password) {
        this.phone = phone;
        this.prefs = prefs;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            JSONObject jsonObject = response.getJSONObject(0);
            if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                LoginResponseListener.startTPinLogin(activity, prefs, jsonObject, phone, password);
            } else {
                // Every status other than True, including False, ends here, and the server's
                // message is not shown.
                activity.setUiProgress(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed or empty reply is handled like a refusal. So is a missing Member_Id,
            // since startTPinLogin throws that JSONException up to this catch.
            activity.setUiProgress(true);
        }
    }
}
