package app.core.main.callbacks;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Reply of designapi.aspx?type=credit: [{"Status":"True","Message":"", ...}].
 */
public class CreditThemeListener implements Response.Listener {
    public final FirstActivity activity;

    public CreditThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jsonarray = (JSONArray) obj;
        try {
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            activity.status = jsonobject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.creditStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonobject.getString("Credit_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonobject.getString("Credit_theme_show");
                if (!jsonobject.getString("Credit_card_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.cardBackgroundColor = jsonobject.getString("Credit_card_bgcolor");
                if (!jsonobject.getString("Credit_card2_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.secondCardBackgroundColor = jsonobject.getString("Credit_card2_bgcolor");
                if (!jsonobject.getString("Credit_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextValue = jsonobject.getString("Credit_title_txt");
                if (!jsonobject.getString("Credit_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonobject.getString("Credit_title_txtcolor");
                if (!jsonobject.getString("Credit_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonobject.getString("Credit_button_bgcolor");
                if (!jsonobject.getString("Credit_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextValue = jsonobject.getString("Credit_button_txt");
                if (!jsonobject.getString("Credit_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonobject.getString("Credit_button_txtcolor");
            } else {
                AepsApiHelper.creditStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
