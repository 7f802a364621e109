package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=Recharge: [{"Status":"True","Message":"", ...}].
 */
public class RechargeThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public RechargeThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.rechargeStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Recharge_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonobject.getString("Recharge_theme_show");
                if (!jsonobject.getString("Recharge_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeBackgroundColor = jsonobject.getString("Recharge_mainbg");
                if (!jsonobject.getString("Recharge_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeCardColor = jsonobject.getString("Recharge_card_color");
                if (!jsonobject.getString("Recharge_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeTitle = jsonobject.getString("Recharge_title_txt");
                if (!jsonobject.getString("Recharge_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonobject.getString("Recharge_title_txtcolor");
                if (!jsonobject.getString("Recharge_prepaid_tab_txt").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidTabText = jsonobject.getString("Recharge_prepaid_tab_txt");
                if (!jsonobject.getString("Recharge_postpaid_tab_txt").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidTabText = jsonobject.getString("Recharge_postpaid_tab_txt");
                if (!jsonobject.getString("Recharge_selected_tab_color").equalsIgnoreCase(""))
                    AepsApiHelper.selectedTabColor = jsonobject.getString("Recharge_selected_tab_color");
                if (!jsonobject.getString("Recharge_selected_tab_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.selectedTabTextColor = jsonobject.getString("Recharge_selected_tab_txtcolor");
                if (!jsonobject.getString("Recharge_unselected_tab_color").equalsIgnoreCase(""))
                    AepsApiHelper.unselectedTabColor = jsonobject.getString("Recharge_unselected_tab_color");
                if (!jsonobject.getString("Recharge_unselected_tab_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.unselectedTabTextColor = jsonobject.getString("Recharge_unselected_tab_txtcolor");
                if (!jsonobject.getString("Recharge_prepaid_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonText = jsonobject.getString("Recharge_prepaid_button_txt");
                if (!jsonobject.getString("Recharge_prepaid_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonTextColor = jsonobject.getString("Recharge_prepaid_button_txtcolor");
                if (!jsonobject.getString("Recharge_prepaid_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonColor = jsonobject.getString("Recharge_prepaid_button_color");
                if (!jsonobject.getString("Recharge_postpaid_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonText = jsonobject.getString("Recharge_postpaid_button_txt");
                if (!jsonobject.getString("Recharge_postpaid_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonTextColor = jsonobject.getString("Recharge_postpaid_button_txtcolor");
                if (!jsonobject.getString("Recharge_postpaid_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonColor = jsonobject.getString("Recharge_postpaid_button_color");
            } else {
                AepsApiHelper.rechargeStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
