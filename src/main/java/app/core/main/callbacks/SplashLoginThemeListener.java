/*
 * Applies the splash and login design reply to AepsApiHelper. When the first element's Status
 * matches "True" ignoring case, splashLoginStatus becomes "True". Then Login_Type, Template_Type
 * and the Login_* page settings (background, logo, header, welcome, details and footer texts and
 * colors) are copied one by one, each only when non-empty. Any other status sets splashLoginStatus
 * to "False" and keeps all earlier values. themeEnabled is also written by the signup and water
 * listeners, so the reply handled last decides it.
 */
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

    public SplashLoginThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONArray whose first element is the settings object. An empty
        // array throws JSONException at the next line and nothing is written.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.splashLoginStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Login_Type").equalsIgnoreCase(""))
                    AepsApiHelper.loginType = jsonObject.getString("Login_Type");
                if (!jsonObject.getString("Template_Type").equalsIgnoreCase(""))
                    AepsApiHelper.templateType = jsonObject.getString("Template_Type");
                if (!jsonObject.getString("Login_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonObject.getString("Login_theme_show");
                if (!jsonObject.getString("Login_page_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.pageBackgroundColor = jsonObject.getString("Login_page_bgcolor");
                // logoUrl takes the Login_logo text as is. No check is made on its form, and an
                // empty value keeps whatever logoUrl already held.
                if (!jsonObject.getString("Login_logo").equalsIgnoreCase(""))
                    AepsApiHelper.logoUrl = jsonObject.getString("Login_logo");
                if (!jsonObject.getString("Login_header_txt").equalsIgnoreCase(""))
                    AepsApiHelper.headerLabel = jsonObject.getString("Login_header_txt");
                if (!jsonObject.getString("Login_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.headerColor = jsonObject.getString("Login_header_color");
                if (!jsonObject.getString("Login_welcome_txt").equalsIgnoreCase(""))
                    AepsApiHelper.welcomeLabel = jsonObject.getString("Login_welcome_txt");
                if (!jsonObject.getString("Login_welcome_color").equalsIgnoreCase(""))
                    AepsApiHelper.welcomeColor = jsonObject.getString("Login_welcome_color");
                if (!jsonObject.getString("Login_details_txt").equalsIgnoreCase(""))
                    AepsApiHelper.detailsLabel = jsonObject.getString("Login_details_txt");
                if (!jsonObject.getString("Login_details_color").equalsIgnoreCase(""))
                    AepsApiHelper.detailsColor = jsonObject.getString("Login_details_color");
                if (!jsonObject.getString("Login_footer_txt").equalsIgnoreCase(""))
                    AepsApiHelper.footerLabel = jsonObject.getString("Login_footer_txt");
                if (!jsonObject.getString("Login_footer_color").equalsIgnoreCase(""))
                    AepsApiHelper.footerColor = jsonObject.getString("Login_footer_color");
            } else {
                AepsApiHelper.splashLoginStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
