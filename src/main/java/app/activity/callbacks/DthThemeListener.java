/*
 * Applies the DTH theme from a JSON array response by copying the first object's background colors
 * and header text values into static fields on AepsApiHelper. This happens when its Status is
 * "True". Any other Status sets the status flag to "False". A JSONException from an empty array or
 * a missing key is only printed, leaving fields copied before it in place.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class DthThemeListener implements com.android.volley.Response.Listener {
    /**
     * Receives each response's Status string, which the other theme listeners also overwrite.
     */
    public final FirstActivity activity;

    public DthThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty DTH theme values from the first response entry.
    @Override
    public void onResponse(Object response) {
        JSONArray entries = (JSONArray) response;
        try {
            // An empty array throws here, before the status or any field changes.
            JSONObject theme = entries.getJSONObject(0);
            activity.status = theme.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // Set before any value is read, so it stays "True" even if a missing key below
                // stops the copy.
                AepsApiHelper.dthStatus = "True";
                // An empty value keeps the field's earlier value, while a single space is still
                // copied.
                if (!theme.getString("Dth_bgcolor1").equalsIgnoreCase(""))
                    AepsApiHelper.dthBgColor1 = theme.getString("Dth_bgcolor1");
                if (!theme.getString("Dth_bgcolor2").equalsIgnoreCase(""))
                    AepsApiHelper.dthBgColor2 = theme.getString("Dth_bgcolor2");
                if (!theme.getString("Dth_headbottom_txt").equalsIgnoreCase(""))
                    AepsApiHelper.dthHeadBottomTxt = theme.getString("Dth_headbottom_txt");
                if (!theme.getString("Dth_headbottom_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.dthHeadBottomTxtColor = theme.getString("Dth_headbottom_txtcolor");
                if (!theme.getString("Dth_submitbutton_txt").equalsIgnoreCase("")) {
                    theme.getString("Dth_submitbutton_txt");
                }
                if (!theme.getString("Dth_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    theme.getString("Dth_submitbutton_txtcolor");
                }
                if (!theme.getString("Dth_submitbutton_txtbgcolor").equalsIgnoreCase("")) {
                    theme.getString("Dth_submitbutton_txtbgcolor");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                AepsApiHelper.dthStatus = "False";
                if (!theme.getString("Message").equalsIgnoreCase("")) {
                    theme.getString("Message");
                }
            } else {
                // Any Status other than True or False is handled like "False".
                AepsApiHelper.dthStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
