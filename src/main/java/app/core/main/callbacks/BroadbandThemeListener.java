package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=Broadband: [{"Status":"True","Message":"", ...}].
 */
public class BroadbandThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public BroadbandThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.broadbandStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Broadband_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonobject.getString("Broadband_theme_show");
                if (!jsonobject.getString("Broadband_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.headerColor = jsonobject.getString("Broadband_header_color");
                if (!jsonobject.getString("Broadband_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.cardColor = jsonobject.getString("Broadband_card_color");
                if (!jsonobject.getString("Broadband_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonobject.getString("Broadband_title_txt");
                if (!jsonobject.getString("Broadband_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonobject.getString("Broadband_title_txtcolor");
                if (!jsonobject.getString("Broadband_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.buttonColor = jsonobject.getString("Broadband_button_color");
                if (!jsonobject.getString("Broadband_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonobject.getString("Broadband_button_txt");
                if (!jsonobject.getString("Broadband_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonobject.getString("Broadband_button_txtcolor");
                if (!jsonobject.getString("Broadband_customername_hint").equalsIgnoreCase(""))
                    AepsApiHelper.customerNameHint = jsonobject.getString("Broadband_customername_hint");
                if (!jsonobject.getString("Broadband_amount_hint").equalsIgnoreCase(""))
                    AepsApiHelper.amountHint = jsonobject.getString("Broadband_amount_hint");
                if (!jsonobject.getString("Broadband_duedate_hint").equalsIgnoreCase(""))
                    AepsApiHelper.dueDateHint = jsonobject.getString("Broadband_duedate_hint");
                if (!jsonobject.getString("Broadband_paynow_txt").equalsIgnoreCase(""))
                    AepsApiHelper.payNowText = jsonobject.getString("Broadband_paynow_txt");
            } else {
                AepsApiHelper.broadbandStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
