/*
 * Copies the credit design reply into static fields of AepsApiHelper. The Status of the first
 * element goes into the shared activity.status and sets creditStatus. The Credit_* strings are
 * copied only when Status is "True" in any case. themeEnabled, titleTextColor and buttonTextColor
 * are shared with BroadbandThemeListener, whereas titleTextValue and buttonTextValue belong to
 * this listener alone.
 */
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

    public CreditThemeListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the JSONArray the request yields; any other type fails with
        // ClassCastException, which the catch below does not handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // This is overwritten by every theme listener, so after several replies it reflects
            // only the last one handled.
            activity.status = jsonObject.getString("Status");
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.creditStatus = "True";
                // Empty strings are skipped so the previous value stays in place.
                if (!jsonObject.getString("Credit_theme_show").equalsIgnoreCase(""))
                    AepsApiHelper.themeEnabled = jsonObject.getString("Credit_theme_show");
                // A missing key throws JSONException at that point, leaving later fields untouched
                // and earlier ones already updated.
                if (!jsonObject.getString("Credit_card_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.cardBackgroundColor = jsonObject.getString("Credit_card_bgcolor");
                if (!jsonObject.getString("Credit_card2_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.secondCardBackgroundColor = jsonObject.getString("Credit_card2_bgcolor");
                if (!jsonObject.getString("Credit_title_txt").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextValue = jsonObject.getString("Credit_title_txt");
                // This overwrites any title colour the Broadband reply set earlier, and a later
                // Broadband reply overwrites it in turn.
                if (!jsonObject.getString("Credit_title_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.titleTextColor = jsonObject.getString("Credit_title_txtcolor");
                if (!jsonObject.getString("Credit_button_bgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonBackgroundColor = jsonObject.getString("Credit_button_bgcolor");
                if (!jsonObject.getString("Credit_button_txt").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextValue = jsonObject.getString("Credit_button_txt");
                // Also shared with the Broadband listener, so the last reply handled decides it.
                if (!jsonObject.getString("Credit_button_txtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.buttonTextColor = jsonObject.getString("Credit_button_txtcolor");
            } else {
                // Only the flag changes; the credit fields keep their earlier values.
                AepsApiHelper.creditStatus = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
