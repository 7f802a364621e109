/*
 * Copies the dashboard design reply into static fields of AepsApiHelper, covering the header, main
 * background, menu, profile text and divider colours. The Status of the first array element goes
 * into the shared activity.status and sets dashboardStatus. The Deshboard_* values are copied only
 * when Status equals "True" in any case. No field here is written by another listener shown, and
 * each keeps its value until a later non-empty reply replaces it.
 */
package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=deshboard: [{"Status":"True","Message":"", ...}].
 */
public class DashboardThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public DashboardThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONArray the request yields; any other type fails with
        // ClassCastException, which the catch below does not handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // A lowercase "true" also passes the check below, because the comparison ignores case.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.dashboardStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Deshboard_header_show").equalsIgnoreCase(""))
                    AepsApiHelper.headerCustomEnabled = jsonObject.getString("Deshboard_header_show");
                // Keys are read in this fixed order. A missing key throws JSONException, leaving
                // later fields unchanged while earlier ones are already updated. For example,
                // without Deshboard_mainbg, the header fields update but the menu, profile and
                // divider fields do not.
                if (!jsonObject.getString("Deshboard_header_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.headerBgColor = jsonObject.getString("Deshboard_header_bgcolor");
                if (!jsonObject.getString("Deshboard_header_title").equalsIgnoreCase(""))
                    AepsApiHelper.headerTitle = jsonObject.getString("Deshboard_header_title");
                if (!jsonObject.getString("Deshboard_header_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.headerTextColor = jsonObject.getString("Deshboard_header_txtcolor");
                if (!jsonObject.getString("Deshboard_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.mainBgColor = jsonObject.getString("Deshboard_mainbg");
                // The menu switch is stored apart from the header switch, so one can be set while
                // the other keeps its old value.
                if (!jsonObject.getString("Deshboard_menu_show").equalsIgnoreCase(""))
                    AepsApiHelper.menuCustomEnabled = jsonObject.getString("Deshboard_menu_show");
                if (!jsonObject.getString("Deshboard_menu_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.menuBgColor = jsonObject.getString("Deshboard_menu_bgcolor");
                if (!jsonObject.getString("Deshboard_menu_item_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.menuItemBgColor = jsonObject.getString("Deshboard_menu_item_bgcolor");
                // Profile name and mail colours are separate fields; a blank value for one leaves
                // only that one as it was.
                if (!jsonObject.getString("Deshboard_profile_name_color").equalsIgnoreCase(""))
                    AepsApiHelper.profileNameColor = jsonObject.getString("Deshboard_profile_name_color");
                if (!jsonObject.getString("Deshboard_profile_mail_color").equalsIgnoreCase(""))
                    AepsApiHelper.profileMailColor = jsonObject.getString("Deshboard_profile_mail_color");
                if (!jsonObject.getString("Deshboard_horizontal_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.horizontalDividerColor = jsonObject.getString("Deshboard_horizontal_divider_color");
                if (!jsonObject.getString("Deshboard_vertical_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.verticalDividerColor = jsonObject.getString("Deshboard_vertical_divider_color");
            } else {
                // Only the flag is cleared; all dashboard colours and texts stay as an earlier
                // reply left them.
                AepsApiHelper.dashboardStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
