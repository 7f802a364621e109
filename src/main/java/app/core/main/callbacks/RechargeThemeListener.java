/*
 * Applies the recharge design reply to AepsApiHelper. The first array element's Status is copied
 * to the activity. If it equals "True" ignoring case, rechargeStatus becomes "True" and seventeen
 * Recharge_* keys are read in order, each non-empty value replacing one helper field, from
 * backgrounds and cards to tab and button texts and colors. Any other status sets rechargeStatus
 * to "False" and changes nothing else. customThemeEnabled is also written by the landline and
 * metro listeners, and titleTextColor by the water listener, so the last handled reply decides
 * those two.
 */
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
    /**
     * Only the activity's status field is written; the theme values go to static AepsApiHelper
     * fields instead.
     */
    public final FirstActivity activity;

    public RechargeThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // getString turns a JSON boolean into text, so "Status":true counts as "true" and
            // passes the check below.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.rechargeStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Recharge_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.customThemeEnabled = jsonObject.getString("Recharge_theme_show");
                // A missing key makes getString throw JSONException, which jumps to the catch and
                // skips every later key. Fields set before that point keep their new values.
                if (!jsonObject.getString("Recharge_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeBackgroundColor = jsonObject.getString("Recharge_mainbg");
                if (!jsonObject.getString("Recharge_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeCardColor = jsonObject.getString("Recharge_card_color");
                if (!jsonObject.getString("Recharge_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.rechargeTitle = jsonObject.getString("Recharge_title_txt");
                if (!jsonObject.getString("Recharge_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonObject.getString("Recharge_title_txtcolor");
                if (!jsonObject.getString("Recharge_prepaid_tab_txt").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidTabText = jsonObject.getString("Recharge_prepaid_tab_txt");
                if (!jsonObject.getString("Recharge_postpaid_tab_txt").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidTabText = jsonObject.getString("Recharge_postpaid_tab_txt");
                // Tab colors work in pairs: with "Recharge_selected_tab_color":"#FF5722" and an
                // empty unselected color, only selectedTabColor changes and unselectedTabColor
                // keeps its old value.
                if (!jsonObject.getString("Recharge_selected_tab_color").equalsIgnoreCase(""))
                    AepsApiHelper.selectedTabColor = jsonObject.getString("Recharge_selected_tab_color");
                if (!jsonObject.getString("Recharge_selected_tab_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.selectedTabTextColor = jsonObject.getString("Recharge_selected_tab_txtcolor");
                if (!jsonObject.getString("Recharge_unselected_tab_color").equalsIgnoreCase(""))
                    AepsApiHelper.unselectedTabColor = jsonObject.getString("Recharge_unselected_tab_color");
                if (!jsonObject.getString("Recharge_unselected_tab_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.unselectedTabTextColor = jsonObject.getString("Recharge_unselected_tab_txtcolor");
                if (!jsonObject.getString("Recharge_prepaid_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonText = jsonObject.getString("Recharge_prepaid_button_txt");
                if (!jsonObject.getString("Recharge_prepaid_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonTextColor = jsonObject.getString("Recharge_prepaid_button_txtcolor");
                // The prepaid and postpaid buttons each take text, text color and background from
                // separate keys, so one button can be restyled while the other keeps earlier
                // values.
                if (!jsonObject.getString("Recharge_prepaid_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.prepaidButtonColor = jsonObject.getString("Recharge_prepaid_button_color");
                if (!jsonObject.getString("Recharge_postpaid_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonText = jsonObject.getString("Recharge_postpaid_button_txt");
                if (!jsonObject.getString("Recharge_postpaid_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonTextColor = jsonObject.getString("Recharge_postpaid_button_txtcolor");
                if (!jsonObject.getString("Recharge_postpaid_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.postpaidButtonColor = jsonObject.getString("Recharge_postpaid_button_color");
            } else {
                AepsApiHelper.rechargeStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
