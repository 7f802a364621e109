/*
 * Applies the change-password theme from a JSON array response by copying values from its first
 * object into static fields on AepsApiHelper, where other code can read them. A Status of "True"
 * sets the status flag and copies each non-empty value. Any other Status sets the flag to "False"
 * and copies nothing. A JSONException from an empty array or a missing key is only printed, so
 * values copied before the failing key stay set.
 */
package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class ChangePasswordThemeListener implements com.android.volley.Response.Listener {
    /**
     * Receives each response's Status string. The other theme listeners write the same field, so
     * it holds whichever response was handled last.
     */
    public final FirstActivity activity;

    public ChangePasswordThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty change-password theme values from the first response entry.
    @Override
    public void onResponse(Object response)
    {
        JSONArray entries = (JSONArray)response;
        try
        {
            // An empty array throws here, before the status or any field changes.
            JSONObject theme = entries.getJSONObject(0);
            activity.status = theme.getString("Status");
            // Compared case-insensitively, so "TRUE" or "true" also takes this branch.
            if(activity.status.equalsIgnoreCase("True"))
            {
                // The flag is set before any value is read, so it stays "True" even if a missing
                // key below stops the copy part way.
                AepsApiHelper.changePasswordStatus = "True";
                // An empty value leaves the field as it was. Only exactly empty text is skipped,
                // so a single space is still copied.
                if(!theme.getString("change_password_mainbg").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordMainbg = theme.getString("change_password_mainbg");
                if(!theme.getString("change_password_header_bottom_text").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordHeaderBottomText = theme.getString("change_password_header_bottom_text");
                if(!theme.getString("change_password_header_bottom_text_color").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordHeaderBottomTextColor = theme.getString("change_password_header_bottom_text_color");
                if(!theme.getString("change_password_submitbutton_txt").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordSubmitButtonText = theme.getString("change_password_submitbutton_txt");
                if(!theme.getString("change_password_submitbutton_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordSubmitButtonTextColor = theme.getString("change_password_submitbutton_txtcolor");
                if(!theme.getString("change_password_submitbutton_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.changePasswordSubmitButtonBgColor = theme.getString("change_password_submitbutton_bgcolor");
            } else
            if(activity.status.equalsIgnoreCase("False"))
            {
                AepsApiHelper.changePasswordStatus = "False";
                if(!theme.getString("Message").equalsIgnoreCase(""))
                {
                    theme.getString("Message");
                
                }
            } else
            {
                // Any Status other than True or False is handled like "False".
                AepsApiHelper.changePasswordStatus = "False";
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
