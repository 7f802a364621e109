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

    public DashboardThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.dashboardStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Deshboard_header_show").equalsIgnoreCase(""))
                    AepsApiHelper.headerCustomEnabled = jsonobject.getString("Deshboard_header_show");
                if (!jsonobject.getString("Deshboard_header_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.headerBgColor = jsonobject.getString("Deshboard_header_bgcolor");
                if (!jsonobject.getString("Deshboard_header_title").equalsIgnoreCase(""))
                    AepsApiHelper.headerTitle = jsonobject.getString("Deshboard_header_title");
                if (!jsonobject.getString("Deshboard_header_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.headerTextColor = jsonobject.getString("Deshboard_header_txtcolor");
                if (!jsonobject.getString("Deshboard_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.mainBgColor = jsonobject.getString("Deshboard_mainbg");
                if (!jsonobject.getString("Deshboard_menu_show").equalsIgnoreCase(""))
                    AepsApiHelper.menuCustomEnabled = jsonobject.getString("Deshboard_menu_show");
                if (!jsonobject.getString("Deshboard_menu_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.menuBgColor = jsonobject.getString("Deshboard_menu_bgcolor");
                if (!jsonobject.getString("Deshboard_menu_item_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.menuItemBgColor = jsonobject.getString("Deshboard_menu_item_bgcolor");
                if (!jsonobject.getString("Deshboard_profile_name_color").equalsIgnoreCase(""))
                    AepsApiHelper.profileNameColor = jsonobject.getString("Deshboard_profile_name_color");
                if (!jsonobject.getString("Deshboard_profile_mail_color").equalsIgnoreCase(""))
                    AepsApiHelper.profileMailColor = jsonobject.getString("Deshboard_profile_mail_color");
                if (!jsonobject.getString("Deshboard_horizontal_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.horizontalDividerColor = jsonobject.getString("Deshboard_horizontal_divider_color");
                if (!jsonobject.getString("Deshboard_vertical_divider_color").equalsIgnoreCase(""))
                    AepsApiHelper.verticalDividerColor = jsonobject.getString("Deshboard_vertical_divider_color");
            } else {
                AepsApiHelper.dashboardStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
