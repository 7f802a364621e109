package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=Challan: [{"Status":"True","Message":"", ...}].
 */
public class ChallanThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public ChallanThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            // No screen of this type reads more than the status.
            AepsApiHelper.challanStatus = activity.status.equalsIgnoreCase("True") ? "True" : "False";
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
