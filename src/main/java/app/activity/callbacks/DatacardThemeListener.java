/*
 * Applies the data card theme from a JSON array response by copying values from its first object
 * into static fields on AepsApiHelper. These cover header text, prepaid and postpaid button and
 * submit styling, and two main backgrounds. A Status of "True" sets the status flag and copies
 * each non-empty value in the order shown. Any other Status sets the flag to "False". A
 * JSONException from an empty array or a missing key is only printed, so fields copied before that
 * key keep their new values and later ones keep their old values.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class DatacardThemeListener implements com.android.volley.Response.Listener {
    /**
     * Receives each response's Status string. The other theme listeners write the same field, so
     * the last response handled decides its value.
     */
    public final FirstActivity activity;

    public DatacardThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty data card theme values from the first response entry.
    @Override
    public void onResponse(Object response) {
        JSONArray entries = (JSONArray) response;
        try {
            // Only the first object is read, and any further entries are ignored. An empty array
            // throws here, before anything changes.
            JSONObject theme = entries.getJSONObject(0);
            activity.status = theme.getString("Status");
            // Compared case-insensitively, so "TRUE" also takes this branch.
            if (activity.status.equalsIgnoreCase("True")) {
                // The flag is set before the values are read, so it is "True" even when a missing
                // key below stops the copy part way.
                AepsApiHelper.datacardStatus = "True";
                // An empty value keeps the field's earlier value. Only exactly empty text is
                // skipped, so a single space is copied.
                if (!theme.getString("Datacard_headerbottomtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardHeaderBottomTxt = theme.getString("Datacard_headerbottomtxt");
                if (!theme.getString("Datacard_headerbottomtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardHeaderBottomTxtColor = theme.getString("Datacard_headerbottomtxtcolor");
                if (!theme.getString("Datacard_button_prepaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidTxt = theme.getString("Datacard_button_prepaidtxt");
                if (!theme.getString("Datacard_button_prepaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidTxtColor = theme.getString("Datacard_button_prepaidtxtcolor");
                if (!theme.getString("Datacard_button_prepaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidBgColor = theme.getString("Datacard_button_prepaidbgcolor");
                if (!theme.getString("Datacard_button_postpaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidTxt = theme.getString("Datacard_button_postpaidtxt");
                if (!theme.getString("Datacard_button_postpaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidTxtColor = theme.getString("Datacard_button_postpaidtxtcolor");
                if (!theme.getString("Datacard_button_postpaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidBgColor = theme.getString("Datacard_button_postpaidbgcolor");
                if (!theme.getString("Datacard_Submit_prepaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidTxt = theme.getString("Datacard_Submit_prepaidtxt");
                if (!theme.getString("Datacard_Submit_prepaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidTxtColor = theme.getString("Datacard_Submit_prepaidtxtcolor");
                if (!theme.getString("Datacard_Submit_prepaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidBgColor = theme.getString("Datacard_Submit_prepaidbgcolor");
                if (!theme.getString("Datacard_Submit_postpaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidTxt = theme.getString("Datacard_Submit_postpaidtxt");
                if (!theme.getString("Datacard_Submit_postpaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidTxtColor = theme.getString("Datacard_Submit_postpaidtxtcolor");
                if (!theme.getString("Datacard_Submit_postpaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidBgColor = theme.getString("Datacard_Submit_postpaidbgcolor");
                if (!theme.getString("Datacard_mainbg1").equalsIgnoreCase(""))
                    AepsApiHelper.datacardMainbg1 = theme.getString("Datacard_mainbg1");
                if (!theme.getString("Datacard_mainbg2").equalsIgnoreCase(""))
                    AepsApiHelper.datacardMainbg2 = theme.getString("Datacard_mainbg2");
            } else if (activity.status.equalsIgnoreCase("False")) {
                // A "False" Status changes no theme field, so values from an earlier successful
                // response stay in AepsApiHelper.
                AepsApiHelper.datacardStatus = "False";
                if (!theme.getString("Message").equalsIgnoreCase("")) {
                    theme.getString("Message");
                }
            } else {
                // Any Status other than True or False also sets the flag to "False".
                AepsApiHelper.datacardStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
