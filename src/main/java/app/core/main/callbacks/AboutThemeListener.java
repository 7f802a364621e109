/*
 * Reads the About design reply into static fields of AepsApiHelper. The Status of the first array
 * element goes into activity.status and sets aboutStatus to "True" or "False". The About_* strings
 * are copied only when Status is "True" in any case. Because the fields are static, each value
 * lasts across requests until a later non-empty reply replaces it.
 */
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

    public AboutThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object. The cast expects the JSONArray the request
        // yields; any other type fails with ClassCastException, which the catch below does not
        // handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // activity.status is written by every theme listener, so it holds the Status of
            // whichever reply was handled last.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.aboutStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("About_show").equalsIgnoreCase(""))
                    AepsApiHelper.showAboutSection = jsonObject.getString("About_show");
                // A missing key throws JSONException mid-way. aboutStatus is already "True" and
                // earlier fields are already copied, while later ones keep their old values. For
                // example, without About_title, the show flag and colours update but the title,
                // description and image do not.
                if (!jsonObject.getString("About_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.aboutBackgroundColor = jsonObject.getString("About_bgcolor");
                if (!jsonObject.getString("About_detail_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.aboutDetailBackgroundColor = jsonObject.getString("About_detail_bgcolor");
                if (!jsonObject.getString("About_title_color").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTitleColor = jsonObject.getString("About_title_color");
                if (!jsonObject.getString("About_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTextColor = jsonObject.getString("About_text_color");
                if (!jsonObject.getString("About_title").equalsIgnoreCase(""))
                    AepsApiHelper.aboutTitle = jsonObject.getString("About_title");
                if (!jsonObject.getString("About_description").equalsIgnoreCase(""))
                    AepsApiHelper.aboutDescription = jsonObject.getString("About_description");
                if (!jsonObject.getString("About_image").equalsIgnoreCase(""))
                    AepsApiHelper.aboutImageUrl = jsonObject.getString("About_image");
            } else {
                // On any other status only the flag changes; the About_* fields keep their
                // previous values.
                AepsApiHelper.aboutStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
