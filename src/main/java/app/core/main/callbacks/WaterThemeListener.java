package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=water: [{"Status":"True","Message":"", ...}].
 */
public class WaterThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public WaterThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.waterStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Water_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonobject.getString("Water_theme_show");
                if (!jsonobject.getString("Water_layout_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.layoutBackgroundColor = jsonobject.getString("Water_layout_bgcolor");
                if (!jsonobject.getString("Water_bottom_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.bottomBackgroundColor = jsonobject.getString("Water_bottom_bgcolor");
                if (!jsonobject.getString("Water_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleLabel = jsonobject.getString("Water_title_txt");
                if (!jsonobject.getString("Water_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonobject.getString("Water_title_txtcolor");
                if (!jsonobject.getString("Water_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonobject.getString("Water_button_bgcolor");
                if (!jsonobject.getString("Water_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonLabel = jsonobject.getString("Water_button_txt");
                if (!jsonobject.getString("Water_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonobject.getString("Water_button_txtcolor");
            } else {
                AepsApiHelper.waterStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
