package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=about: [{"Status":"True","Message":"", ...}].
 */
public class AboutThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public AboutThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.aboutStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("About_show").equalsIgnoreCase(""))
                    AepsApiHelper.showAboutSection = jsonobject.getString("About_show");
                if (!jsonobject.getString("About_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.aboutBackgroundColor = jsonobject.getString("About_bgcolor");
                if (!jsonobject.getString("About_detail_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.aboutDetailBackgroundColor = jsonobject.getString("About_detail_bgcolor");
                if (!jsonobject.getString("About_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTitleColor = jsonobject.getString("About_title_color");
                if (!jsonobject.getString("About_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTextColor = jsonobject.getString("About_text_color");
                if (!jsonobject.getString("About_title").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTitle = jsonobject.getString("About_title");
                if (!jsonobject.getString("About_description").equalsIgnoreCase(""))
                    AepsApiHelper.aboutDescription = jsonobject.getString("About_description");
                if (!jsonobject.getString("About_image").equalsIgnoreCase(""))
                    AepsApiHelper.aboutImageUrl = jsonobject.getString("About_image");
            } else {
                AepsApiHelper.aboutStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
