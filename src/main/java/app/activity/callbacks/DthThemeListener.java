package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class DthThemeListener implements com.android.volley.Response.Listener {
    public final FirstActivity activity;

    public DthThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty DTH theme values from the first response entry.
    @Override
    public void onResponse(Object obj) {
        // The cast sits outside the try, so a response that is not a JSON array throws instead of
        // being logged.
        JSONArray jsonarray = (JSONArray) obj;
        try {
            // An empty array or a missing key throws JSONException, caught below; dthStatus is
            // already True by then and earlier fields keep their new values.
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            // This field on the activity is overwritten by every theme listener, so it holds the
            // status of the last response handled.
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.dthStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Dth_bgcolor1").equalsIgnoreCase(""))
                    AepsApiHelper.dthBgColor1 = jsonobject.getString("Dth_bgcolor1");
                if (!jsonobject.getString("Dth_bgcolor2").equalsIgnoreCase(""))
                    AepsApiHelper.dthBgColor2 = jsonobject.getString("Dth_bgcolor2");
                if (!jsonobject.getString("Dth_headbottom_txt").equalsIgnoreCase(""))
                    AepsApiHelper.dthHeadBottomTxt = jsonobject.getString("Dth_headbottom_txt");
                if (!jsonobject.getString("Dth_headbottom_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.dthHeadBottomTxtColor = jsonobject.getString("Dth_headbottom_txtcolor");
                if (!jsonobject.getString("Dth_submitbutton_txt").equalsIgnoreCase("")) {
                    jsonobject.getString("Dth_submitbutton_txt");
                }
                if (!jsonobject.getString("Dth_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    jsonobject.getString("Dth_submitbutton_txtcolor");
                }
                if (!jsonobject.getString("Dth_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    jsonobject.getString("Dth_submitbutton_txtbgcolor");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                AepsApiHelper.dthStatus = "False";
                if (!jsonobject.getString("Message").equalsIgnoreCase("")) {
                    jsonobject.getString("Message");
                }
            } else {
                AepsApiHelper.dthStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
