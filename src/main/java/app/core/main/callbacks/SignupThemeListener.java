/*
 * Reads the signup design reply's Singup_* keys into AepsApiHelper. A first element with Status
 * matching "True" sets signupStatus to "True" and copies each non-empty value; any other status
 * sets only signupStatus to "False". Many targets are shared: themeEnabled with the water and
 * splash-login listeners, titleText, titleColor and buttonText with the landline listener,
 * buttonTextColor with both landline and water, and buttonBackgroundColor with the water listener.
 * The order in which replies are handled decides their final values.
 */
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

    public SignupThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // The raw Status, not the normalized flag, is what lands on the activity, so "TRUE"
            // stays "TRUE" there while signupStatus becomes "True".
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.signupStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Singup_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonObject.getString("Singup_theme_show");
                // Each key must exist. A missing one throws JSONException, ends the method in the
                // catch and leaves every later field at its prior value.
                if (!jsonObject.getString("Singup_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.backgroundColor = jsonObject.getString("Singup_mainbg");
                if (!jsonObject.getString("Singup_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonObject.getString("Singup_title_txt");
                if (!jsonObject.getString("Singup_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.titleColor = jsonObject.getString("Singup_title_color");
                if (!jsonObject.getString("Singup_personal_info_txt").equalsIgnoreCase(""))
                    AepsApiHelper.personalInfoText = jsonObject.getString("Singup_personal_info_txt");
                if (!jsonObject.getString("Singup_personal_info_color").equalsIgnoreCase(""))
                    AepsApiHelper.personalInfoColor = jsonObject.getString("Singup_personal_info_color");
                if (!jsonObject.getString("Singup_contact_info_txt").equalsIgnoreCase(""))
                    AepsApiHelper.contactInfoText = jsonObject.getString("Singup_contact_info_txt");
                if (!jsonObject.getString("Singup_contact_info_color").equalsIgnoreCase(""))
                    AepsApiHelper.contactInfoColor = jsonObject.getString("Singup_contact_info_color");
                // Button background and text color come from different keys. For example,
                // "Singup_button_bgcolor":"#0D47A1" with an empty text color changes only
                // buttonBackgroundColor.
                if (!jsonObject.getString("Singup_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonObject.getString("Singup_button_bgcolor");
                if (!jsonObject.getString("Singup_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonObject.getString("Singup_button_txt");
                if (!jsonObject.getString("Singup_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonObject.getString("Singup_button_txtcolor");
            } else {
                AepsApiHelper.signupStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
