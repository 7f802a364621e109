/*
 * Fills DistributorProfileFragment's profile text views from the first object of a JSON array
 * reply. A "True" status in any letter case copies eight fields into the views. A "False" status
 * shows the server's message in an error alert, and any other status only closes the loader.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

public class DistributorProfileResponseListener implements Response.Listener {
    public final DistributorProfileFragment fragment;
    public final ProgressDialog pd;

    public DistributorProfileResponseListener(DistributorProfileFragment fragment, ProgressDialog pd) {
        this.fragment = fragment;
        this.pd = pd;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jArr = (JSONArray) response;
        try {
            // The loader closes before parsing, and the catch dismisses it again on the error
            // path.
            pd.dismiss();
            // Only element 0 is used; an empty array throws and ends in the catch with no view
            // updated.
            JSONObject jObj = jArr.getJSONObject(0);
            String status = jObj.getString("Status");
            if (status.equalsIgnoreCase("True")) {
                // Each field shows the literal text "Null" when the server sends an empty string,
                // so an empty Name reads Null. A missing key throws instead, leaving any fields
                // already set as they are.
                if (!jObj.getString("Name").equalsIgnoreCase("")) {
                    fragment.nameText.setText(jObj.getString("Name"));
                } else {
                    fragment.nameText.setText("Null");
                }
                if (!jObj.getString("Email_Id").equalsIgnoreCase("")) {
                    fragment.emailText.setText(jObj.getString("Email_Id"));
                } else {
                    fragment.emailText.setText("Null");
                }
                if (!jObj.getString("Mobile_Number").equalsIgnoreCase("")) {
                    fragment.mobileText.setText(jObj.getString("Mobile_Number"));
                } else {
                    fragment.mobileText.setText("Null");
                }

                if (!jObj.getString("Address").equalsIgnoreCase("")) {
                    fragment.addressText.setText(jObj.getString("Address"));
                } else {
                    fragment.addressText.setText("Null");
                }
                if (!jObj.getString("Land_Mark").equalsIgnoreCase("")) {
                    fragment.landmarkText.setText(jObj.getString("Land_Mark"));
                } else {
                    fragment.landmarkText.setText("Null");
                }
                if (!jObj.getString("State").equalsIgnoreCase("")) {
                    fragment.stateText.setText(jObj.getString("State"));
                } else {
                    fragment.stateText.setText("Null");
                }
                if (!jObj.getString("City").equalsIgnoreCase("")) {
                    fragment.cityText.setText(jObj.getString("City"));
                } else {
                    fragment.cityText.setText("Null");
                }
                if (!jObj.getString("Pin_Code").equalsIgnoreCase("")) {
                    fragment.pinCodeText.setText(jObj.getString("Pin_Code"));
                } else {
                    fragment.pinCodeText.setText("Null");
                }
            } else if (status.equalsIgnoreCase("False")) {
                // Message is required here; if it is absent, the catch handles the exception and
                // no alert appears.
                String message = jObj.getString("Message");
                AepsApiHelper.showErrorAlert(fragment.getActivity(), message);
            }
        } catch (JSONException e) {
            // Parse errors are only logged; no alert is shown to the user.
            e.printStackTrace();
            pd.dismiss();
        }
    }
}
