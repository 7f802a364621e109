package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=Singup: [{"Status":"True","Message":"", ...}].
 */
public class SignupThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public SignupThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.signupStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Singup_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonobject.getString("Singup_theme_show");
                if (!jsonobject.getString("Singup_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.backgroundColor = jsonobject.getString("Singup_mainbg");
                if (!jsonobject.getString("Singup_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonobject.getString("Singup_title_txt");
                if (!jsonobject.getString("Singup_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.titleColor = jsonobject.getString("Singup_title_color");
                if (!jsonobject.getString("Singup_personal_info_txt").equalsIgnoreCase(""))
                    AepsApiHelper.personalInfoText = jsonobject.getString("Singup_personal_info_txt");
                if (!jsonobject.getString("Singup_personal_info_color").equalsIgnoreCase(""))
                    AepsApiHelper.personalInfoColor = jsonobject.getString("Singup_personal_info_color");
                if (!jsonobject.getString("Singup_contact_info_txt").equalsIgnoreCase(""))
                    AepsApiHelper.contactInfoText = jsonobject.getString("Singup_contact_info_txt");
                if (!jsonobject.getString("Singup_contact_info_color").equalsIgnoreCase(""))
                    AepsApiHelper.contactInfoColor = jsonobject.getString("Singup_contact_info_color");
                if (!jsonobject.getString("Singup_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonobject.getString("Singup_button_bgcolor");
                if (!jsonobject.getString("Singup_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonobject.getString("Singup_button_txt");
                if (!jsonobject.getString("Singup_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonobject.getString("Singup_button_txtcolor");
            } else {
                AepsApiHelper.signupStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
