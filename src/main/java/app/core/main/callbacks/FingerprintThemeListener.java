/*
 * Turns the fingerprint design reply into one flag. The Status of the first array element is
 * stored in the shared activity.status, and fingerprintStatus becomes "True" when it matches in
 * any case and "False" otherwise.
 */
package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=fingerprint: [{"Status":"True","Message":"", ...}].
 */
public class FingerprintThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public FingerprintThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        // An empty array or a reply without Status throws JSONException before any write, so
        // fingerprintStatus keeps its previous value.
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            // No screen of this type reads more than the status.
            AepsApiHelper.fingerprintStatus = activity.status.equalsIgnoreCase("True") ? "True" : "False";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
