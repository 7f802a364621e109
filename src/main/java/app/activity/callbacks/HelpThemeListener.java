/*
 * Applies the help screen theme from a JSON array response by copying values from its first object
 * into static fields on AepsApiHelper. These cover the main background, the header text, and the
 * call, visit and mail entries with their text and colors. A Status of "True" sets the status flag
 * and copies each non-empty value in the order shown. Any other Status sets the flag to "False". A
 * JSONException from an empty array or a missing key is only printed, so fields copied before that
 * key keep their new values.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class HelpThemeListener implements com.android.volley.Response.Listener {
    /**
     * Receives each response's Status string. The other theme listeners write the same field, so
     * the last response handled decides its value.
     */
    public final FirstActivity activity;

    public HelpThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty help screen theme values from the first response entry.
    @Override
    public void onResponse(Object response) {
        JSONArray entries = (JSONArray) response;
        try {
            // Only the first object is read. An empty array throws here, before the status or any
            // field changes.
            JSONObject theme = entries.getJSONObject(0);
            activity.status = theme.getString("Status");
            // Compared case-insensitively, so "TRUE" also takes this branch.
            if (activity.status.equalsIgnoreCase("True")) {
                // The flag is set before the values are read, so it is "True" even when a missing
                // key below stops the copy part way.
                AepsApiHelper.helpStatus = "True";
                // An empty value keeps the field's earlier value. Only exactly empty text is
                // skipped, so a single space is copied.
                if (!theme.getString("Help_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.helpMainbg = theme.getString("Help_mainbg");
                if (!theme.getString("Help_header_bottom_text").equalsIgnoreCase(""))
                    AepsApiHelper.helpHeaderBottomText = theme.getString("Help_header_bottom_text");
                if (!theme.getString("Help_header_bottom_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpHeaderBottomTextColor = theme.getString("Help_header_bottom_text_color");
                if (!theme.getString("Help_call_text").equalsIgnoreCase(""))
                    AepsApiHelper.helpCallText = theme.getString("Help_call_text");
                if (!theme.getString("Help_call_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpCallTextColor = theme.getString("Help_call_text_color");
                if (!theme.getString("Help_call_text_bg_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpCallTextBgColor = theme.getString("Help_call_text_bg_color");
                if (!theme.getString("Help_visit_text").equalsIgnoreCase(""))
                    AepsApiHelper.helpVisitText = theme.getString("Help_visit_text");
                if (!theme.getString("Help_visit_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpVisitTextColor = theme.getString("Help_visit_text_color");
                if (!theme.getString("Help_visit_text_bg_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpVisitTextBgColor = theme.getString("Help_visit_text_bg_color");
                if (!theme.getString("Help_mail_text").equalsIgnoreCase(""))
                    AepsApiHelper.helpMailText = theme.getString("Help_mail_text");
                if (!theme.getString("Help_mail_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpMailTextColor = theme.getString("Help_mail_text_color");
                if (!theme.getString("Help_mail_text_bg_color").equalsIgnoreCase(""))
                    AepsApiHelper.helpMailTextBgColor = theme.getString("Help_mail_text_bg_color");
                if (!theme.getString("Help_submitbutton_txt").equalsIgnoreCase("")) {
                    theme.getString("Help_submitbutton_txt");
                }
                if (!theme.getString("Help_submitbutton_txtcolor").equalsIgnoreCase("")) {
                    theme.getString("Help_submitbutton_txtcolor");
                }
                if (!theme.getString("Help_submitbutton_bgcolor").equalsIgnoreCase("")) {
                    theme.getString("Help_submitbutton_bgcolor");
                }
            } else if (activity.status.equalsIgnoreCase("False")) {
                // A "False" Status changes no theme field, so values from an earlier successful
                // response stay in AepsApiHelper.
                AepsApiHelper.helpStatus = "False";
                if (!theme.getString("Message").equalsIgnoreCase("")) {
                    theme.getString("Message");
                }
            } else {
                // Any Status other than True or False also sets the flag to "False".
                AepsApiHelper.helpStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
