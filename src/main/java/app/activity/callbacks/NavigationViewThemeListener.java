/*
 * Applies the navigation view theme from a JSON array response by copying values from its first
 * object into static fields on AepsApiHelper. These cover the background, name and email text
 * colors, the divider colors and the item background. A Status of "True" sets the status flag and
 * copies each non-empty value. Any other Status sets the flag to "False". A JSONException from an
 * empty array or a missing key is only printed, leaving earlier copied fields in place.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class NavigationViewThemeListener implements com.android.volley.Response.Listener {
    /**
     * Receives each response's Status string. The other theme listeners overwrite the same field,
     * so the last response handled wins.
     */
    public final FirstActivity activity;

    public NavigationViewThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty navigation view theme values from the first response entry.
    @Override
    public void onResponse(Object response) {
        JSONArray entries = (JSONArray) response;
        try {
            // An empty array throws here, before the status or any field changes.
            JSONObject theme = entries.getJSONObject(0);
            activity.status = theme.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                // Set before any value is read, so it stays "True" even if a missing key below
                // stops the copy part way.
                AepsApiHelper.navigationViewStatus = "True";
                // An empty value keeps the field's earlier value. Only exactly empty text is
                // skipped, so a single space is copied.
                if (!theme.getString("Navigation_View_mainbg_1").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewMainbg = theme.getString("Navigation_View_mainbg_1");
                if (!theme.getString("Navigation_View_name_textColor").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewNameTextColor = theme.getString("Navigation_View_name_textColor");
                if (!theme.getString("Navigation_View_email_textColor").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewEmailTextColor = theme.getString("Navigation_View_email_textColor");
                if (!theme.getString("Navigation_View_horizontal_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewHorizontalDividerColor = theme.getString("Navigation_View_horizontal_divider_color");
                if (!theme.getString("Navigation_View_vertical_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewVerticalDividerColor = theme.getString("Navigation_View_vertical_divider_color");
                if (!theme.getString("Navigation_View_item_textcolor").equalsIgnoreCase("")) {
                    theme.getString("Navigation_View_item_textcolor");
                }
                if (!theme.getString("Navigation_View_item_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.navigationViewItemBgColor = theme.getString("Navigation_View_item_bgcolor");
            } else if (activity.status.equalsIgnoreCase("False")) {
                AepsApiHelper.navigationViewStatus = "False";
                if (!theme.getString("Message").equalsIgnoreCase("")) {
                    theme.getString("Message");
                }
            } else {
                // Any Status other than True or False is handled like "False".
                AepsApiHelper.navigationViewStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
