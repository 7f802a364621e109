/*
 * Copies the metro design reply into the theme* fields of AepsApiHelper. A first element whose
 * Status equals "True" ignoring case sets metroStatus to "True" and lets every non-empty Metro_*
 * value replace its counterpart. Any other status only sets metroStatus to "False" and keeps the
 * old theme values. customThemeEnabled is shared with the landline and recharge listeners, so its
 * final value comes from whichever of those replies is handled last.
 */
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

    public MetroThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            // An empty array throws JSONException here, before status or metroStatus is touched;
            // the catch only prints the trace.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.metroStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Metro_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonObject.getString("Metro_theme_show");
                // Keys are read in order and each getString throws on a missing key. A reply
                // lacking Metro_card_color still applies the header color but none of the later
                // fields.
                if (!jsonObject.getString("Metro_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeHeaderColor = jsonObject.getString("Metro_header_color");
                if (!jsonObject.getString("Metro_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeCardColor = jsonObject.getString("Metro_card_color");
                if (!jsonObject.getString("Metro_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.themeTitleText = jsonObject.getString("Metro_title_txt");
                if (!jsonObject.getString("Metro_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeTitleColor = jsonObject.getString("Metro_title_color");
                if (!jsonObject.getString("Metro_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonColor = jsonObject.getString("Metro_button_color");
                if (!jsonObject.getString("Metro_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonText = jsonObject.getString("Metro_button_txt");
                if (!jsonObject.getString("Metro_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.themeButtonTextColor = jsonObject.getString("Metro_button_txtcolor");
            } else {
                AepsApiHelper.metroStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
