/*
 * Copies the Broadband design reply into static fields of AepsApiHelper. The Status of the first
 * array element goes into the shared activity.status and sets broadbandStatus. The Broadband_*
 * strings are copied only when Status is "True" in any case. themeEnabled, titleTextColor and
 * buttonTextColor are also written by CreditThemeListener, so whichever of the two replies is
 * handled last decides their values.
 */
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

    public BroadbandThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONArray the request yields; any other type fails with
        // ClassCastException, which the catch below does not handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // This is shared with the other theme listeners and is overwritten by each reply.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.broadbandStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Broadband_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonObject.getString("Broadband_theme_show");
                // Keys are read in this fixed order. A missing key throws JSONException, which
                // leaves every later field at its old value while earlier ones are already
                // updated.
                if (!jsonObject.getString("Broadband_header_color").equalsIgnoreCase(""))
                    AepsApiHelper.headerColor = jsonObject.getString("Broadband_header_color");
                if (!jsonObject.getString("Broadband_card_color").equalsIgnoreCase(""))
                    AepsApiHelper.cardColor = jsonObject.getString("Broadband_card_color");
                if (!jsonObject.getString("Broadband_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleText = jsonObject.getString("Broadband_title_txt");
                // The same field CreditThemeListener fills from Credit_title_txtcolor, and the
                // last reply handled wins. For example, Broadband red followed by Credit blue
                // leaves blue.
                if (!jsonObject.getString("Broadband_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonObject.getString("Broadband_title_txtcolor");
                if (!jsonObject.getString("Broadband_button_color").equalsIgnoreCase(""))
                    AepsApiHelper.buttonColor = jsonObject.getString("Broadband_button_color");
                if (!jsonObject.getString("Broadband_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonText = jsonObject.getString("Broadband_button_txt");
                // This field is also shared with CreditThemeListener.
                if (!jsonObject.getString("Broadband_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonObject.getString("Broadband_button_txtcolor");
                // The three hint fields and payNowText are written only by this listener, so their
                // old values survive until a later non-empty Broadband reply replaces them.
                if (!jsonObject.getString("Broadband_customername_hint").equalsIgnoreCase(""))
                    AepsApiHelper.customerNameHint = jsonObject.getString("Broadband_customername_hint");
                if (!jsonObject.getString("Broadband_amount_hint").equalsIgnoreCase(""))
                    AepsApiHelper.amountHint = jsonObject.getString("Broadband_amount_hint");
                if (!jsonObject.getString("Broadband_duedate_hint").equalsIgnoreCase(""))
                    AepsApiHelper.dueDateHint = jsonObject.getString("Broadband_duedate_hint");
                if (!jsonObject.getString("Broadband_paynow_txt").equalsIgnoreCase(""))
                    AepsApiHelper.payNowText = jsonObject.getString("Broadband_paynow_txt");
            } else {
                // Only the flag is cleared; every Broadband field keeps what an earlier reply set.
                AepsApiHelper.broadbandStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
