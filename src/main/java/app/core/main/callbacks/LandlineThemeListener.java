/*
 * Applies the landline design reply to shared theme settings. When the first element's Status
 * matches "True" in any case, AepsApiHelper.landlineStatus becomes "True" and each non-empty
 * Landline_* field overwrites its AepsApiHelper counterpart; otherwise only the flag is set to
 * "False". Several of these fields are also written by other listeners: customThemeEnabled by the
 * metro and recharge replies, and titleText, titleColor, buttonText and buttonTextColor by the
 * signup reply. The reply handled last decides them.
 */
package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=ladline: [{"Status":"True","Message":"", ...}].
 */
public class LandlineThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public LandlineThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Every key is read with getString, so a missing key throws JSONException and stops
            // the update midway. Fields assigned before that point keep their new values.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.landlineStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Landline_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonObject.getString("Landline_theme_show");
                // For example, "Landline_primary_color":"#1A73E8" replaces primaryColor, while ""
                // leaves the earlier color.
                if (!jsonObject.getString("Landline_primary_color").equalsIgnoreCase(""))
                    AepsApiHelper.primaryColor = jsonObject.getString("Landline_primary_color");
                if (!jsonObject.getString("Landline_accent_color").equalsIgnoreCase(""))
                    AepsApiHelper.accentColor = jsonObject.getString("Landline_accent_color");
                if (!jsonObject.getString("Landline_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonObject.getString("Landline_title_txt");
                if (!jsonObject.getString("Landline_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.titleColor = jsonObject.getString("Landline_title_color");
                if (!jsonObject.getString("Landline_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.buttonColor = jsonObject.getString("Landline_button_color");
                if (!jsonObject.getString("Landline_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonObject.getString("Landline_button_txt");
                if (!jsonObject.getString("Landline_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonObject.getString("Landline_button_txtcolor");
            } else {
                AepsApiHelper.landlineStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
