/*
 * Copies the water design reply into AepsApiHelper. If the first element's Status equals "True"
 * ignoring case, waterStatus becomes "True" and each non-empty Water_* value replaces its helper
 * field; otherwise waterStatus is set to "False" and nothing else changes. themeEnabled is shared
 * with the signup and splash-login listeners, buttonBackgroundColor and buttonTextColor with
 * signup, and titleTextColor with recharge, so whichever reply is handled last sets them.
 */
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

    public WaterThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty reply array throws JSONException here. The catch prints it and leaves
            // status and waterStatus as they were.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.waterStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Water_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonObject.getString("Water_theme_show");
                // Keys are read in this fixed order and must all be present. A missing
                // Water_bottom_bgcolor, for example, keeps the new layout color but stops before
                // the title and buttons.
                if (!jsonObject.getString("Water_layout_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.layoutBackgroundColor = jsonObject.getString("Water_layout_bgcolor");
                if (!jsonObject.getString("Water_bottom_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.bottomBackgroundColor = jsonObject.getString("Water_bottom_bgcolor");
                if (!jsonObject.getString("Water_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleLabel = jsonObject.getString("Water_title_txt");
                if (!jsonObject.getString("Water_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonObject.getString("Water_title_txtcolor");
                if (!jsonObject.getString("Water_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonObject.getString("Water_button_bgcolor");
                if (!jsonObject.getString("Water_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonLabel = jsonObject.getString("Water_button_txt");
                if (!jsonObject.getString("Water_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonObject.getString("Water_button_txtcolor");
            } else {
                AepsApiHelper.waterStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
