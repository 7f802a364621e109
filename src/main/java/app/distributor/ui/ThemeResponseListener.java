/*
 * Handles a theme response sent as a JSON array: it records the status on the owning OfferFragment
 * and, on success, copies the utility styling into static AepsApiHelper fields. Success sets
 * AepsApiHelper.yourThemeShow to "True" and anything else sets "False", so later readers take
 * their styling from those shared statics.
 */
package app.distributor.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class ThemeResponseListener implements com.android.volley.Response.Listener {
    /**
     * Fragment whose themeStatus this listener both reads and writes.
     */
    public final OfferFragment owner;

    public ThemeResponseListener(OfferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        try {
            // Only the first element is read. An empty array throws JSONException, which leaves
            // yourThemeShow and the styling statics unchanged.
            JSONObject object = jsonArray.getJSONObject(0);

            // An empty status keeps the owner's previous themeStatus, so the earlier result
            // decides the branch below.
            if (!object.getString("status").equalsIgnoreCase("")) {
                owner.themeStatus = object.getString("status");
            }

            if (owner.themeStatus.equalsIgnoreCase("True")) {
                AepsApiHelper.yourThemeShow = "True";
                // Each key must be present, because getString throws for a missing key. That
                // aborts the rest of the handler and keeps only the values assigned before it.
                if (!object.getString("Recharge_shape").equalsIgnoreCase("")) {
                    object.getString("Recharge_shape");
                }

                if (!object.getString("Travel_shape").equalsIgnoreCase("")) {
                    object.getString("Travel_shape");
                }

                if (!object.getString("Utility_shape").equalsIgnoreCase("")) {
                    AepsApiHelper.utilityShape = object.getString("Utility_shape");
                }

                if (!object.getString("Recharge_Color").equalsIgnoreCase("")) {
                    object.getString("Recharge_Color");
                }

                if (!object.getString("Recharge_Width").equalsIgnoreCase("")) {
                    object.getString("Recharge_Width");
                }

                if (!object.getString("Travel_Color").equalsIgnoreCase("")) {
                    object.getString("Travel_Color");
                }

                if (!object.getString("Travel_Width").equalsIgnoreCase("")) {
                    object.getString("Travel_Width");
                }

                if (!object.getString("Utility_Color").equalsIgnoreCase("")) {
                    AepsApiHelper.utilityColor = object.getString("Utility_Color");
                }

                if (!object.getString("Utility_Width").equalsIgnoreCase("")) {
                    AepsApiHelper.utilityWidth = object.getString("Utility_Width");
                }

            }
            else {
                // Any status other than a case-insensitive "True" turns the theme off. The utility
                // statics are not cleared.
                AepsApiHelper.yourThemeShow = "False";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
