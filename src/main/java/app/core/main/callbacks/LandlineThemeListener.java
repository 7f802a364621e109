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

    public LandlineThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.landlineStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Landline_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonobject.getString("Landline_theme_show");
                if (!jsonobject.getString("Landline_primary_color").equalsIgnoreCase(""))
                    AepsApiHelper.primaryColor = jsonobject.getString("Landline_primary_color");
                if (!jsonobject.getString("Landline_accent_color").equalsIgnoreCase(""))
                    AepsApiHelper.accentColor = jsonobject.getString("Landline_accent_color");
                if (!jsonobject.getString("Landline_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonobject.getString("Landline_title_txt");
                if (!jsonobject.getString("Landline_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.titleColor = jsonobject.getString("Landline_title_color");
                if (!jsonobject.getString("Landline_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.buttonColor = jsonobject.getString("Landline_button_color");
                if (!jsonobject.getString("Landline_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonobject.getString("Landline_button_txt");
                if (!jsonobject.getString("Landline_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonobject.getString("Landline_button_txtcolor");
            } else {
                AepsApiHelper.landlineStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
