/*
 * Reads the first element of a JSON array reply and copies its Upi_Id and Name into the fragment's
 * upiId and payeeName when Status is "True" in any case. Any other status sets both to empty
 * strings.
 */
package app.distributor.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of checkadminupi: the admin's UPI id and payee name the UPI intent pays to.
 */
public class UpiAdminResponseListener implements Response.Listener<String> {
    public final AddMoneyFragment fragment;

    public UpiAdminResponseListener(AddMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Only element 0 is read. An empty array or a body that is not an array throws
            // JSONException, which is logged and leaves the earlier upiId and payeeName unchanged.
            JSONObject object = new JSONArray(response).getJSONObject(0);
            if (object.getString("Status").equalsIgnoreCase("True")) {
                fragment.upiId = object.getString("Upi_Id");
                fragment.payeeName = object.getString("Name");
            } else {
                // Blanked rather than kept, so a failed check does not leave an earlier payee in
                // place.
                fragment.upiId = "";
                fragment.payeeName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
