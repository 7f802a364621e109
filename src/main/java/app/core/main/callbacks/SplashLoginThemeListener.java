package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=Splashlogin: [{"Status":"True","Message":"", ...}].
 */
public class SplashLoginThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public SplashLoginThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.splashLoginStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Login_Type").equalsIgnoreCase(""))
                    AepsApiHelper.loginType = jsonobject.getString("Login_Type");
                if (!jsonobject.getString("Template_Type").equalsIgnoreCase(""))
                    AepsApiHelper.templateType = jsonobject.getString("Template_Type");
                if (!jsonobject.getString("Login_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonobject.getString("Login_theme_show");
                if (!jsonobject.getString("Login_page_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.pageBackgroundColor = jsonobject.getString("Login_page_bgcolor");
                if (!jsonobject.getString("Login_logo").equalsIgnoreCase(""))
                    AepsApiHelper.logoUrl = jsonobject.getString("Login_logo");
                if (!jsonobject.getString("Login_header_txt").equalsIgnoreCase(""))
                    AepsApiHelper.headerLabel = jsonobject.getString("Login_header_txt");
                if (!jsonobject.getString("Login_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.headerColor = jsonobject.getString("Login_header_color");
                if (!jsonobject.getString("Login_welcome_txt").equalsIgnoreCase(""))
                    AepsApiHelper.welcomeLabel = jsonobject.getString("Login_welcome_txt");
                if (!jsonobject.getString("Login_welcome_color").equalsIgnoreCase(""))
                    AepsApiHelper.welcomeColor = jsonobject.getString("Login_welcome_color");
                if (!jsonobject.getString("Login_details_txt").equalsIgnoreCase(""))
                    AepsApiHelper.detailsLabel = jsonobject.getString("Login_details_txt");
                if (!jsonobject.getString("Login_details_color").equalsIgnoreCase(""))
                    AepsApiHelper.detailsColor = jsonobject.getString("Login_details_color");
                if (!jsonobject.getString("Login_footer_txt").equalsIgnoreCase(""))
                    AepsApiHelper.footerLabel = jsonobject.getString("Login_footer_txt");
                if (!jsonobject.getString("Login_footer_color").equalsIgnoreCase(""))
                    AepsApiHelper.footerColor = jsonobject.getString("Login_footer_color");
            } else {
                AepsApiHelper.splashLoginStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
