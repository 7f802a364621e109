package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=metro: [{"Status":"True","Message":"", ...}].
 */
public class MetroThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public MetroThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.metroStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Metro_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonobject.getString("Metro_theme_show");
                if (!jsonobject.getString("Metro_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeHeaderColor = jsonobject.getString("Metro_header_color");
                if (!jsonobject.getString("Metro_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeCardColor = jsonobject.getString("Metro_card_color");
                if (!jsonobject.getString("Metro_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.themeTitleText = jsonobject.getString("Metro_title_txt");
                if (!jsonobject.getString("Metro_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeTitleColor = jsonobject.getString("Metro_title_color");
                if (!jsonobject.getString("Metro_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonColor = jsonobject.getString("Metro_button_color");
                if (!jsonobject.getString("Metro_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonText = jsonobject.getString("Metro_button_txt");
                if (!jsonobject.getString("Metro_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonTextColor = jsonobject.getString("Metro_button_txtcolor");
            } else {
                AepsApiHelper.metroStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
