/*
 * The fragment's fields serve as the form's shared state. This listener writes the customer
 * details into them, and showPanRequestDialog then runs with those values. The loader is closed
 * first, and every path ends either in the dialog, an error alert, or a logged parse error.
 */
package app.distributor.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

/**
 * Handles the utidetail reply: [{"Status","Message","Customer_Name","Address","Contact_Person_Name",
 * "Pin_Code","State","Email_Id","Mobile_No"}]. On "True" the non-empty values prefill the
 * registration form, which then opens; otherwise the server message is shown.
 */
public class UtiDetailResponseListener implements Response.Listener<String> {
    public final PanCardUtiFragment fragment;

    public UtiDetailResponseListener(PanCardUtiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so a malformed reply still removes the loader.
        fragment.loaderDialog.dismiss();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject object = jsonArray.getJSONObject(0);
            fragment.responseStatus = object.getString("Status");
            // Stored as lastMessage, separate from the responseMessage used by the status and
            // token listeners.
            fragment.lastMessage = object.getString("Message");
            if (fragment.responseStatus.equalsIgnoreCase("True")) {
                // Each field is overwritten only by a non-empty value. An empty one keeps whatever
                // the fragment already held, so values from an earlier lookup can show through.
                if (!object.getString("Customer_Name").equalsIgnoreCase("")) {
                    fragment.customerName = object.getString("Customer_Name");
                }
                if (!object.getString("Address").equalsIgnoreCase("")) {
                    fragment.address = object.getString("Address");
                }
                if (!object.getString("Contact_Person_Name").equalsIgnoreCase("")) {
                    fragment.contactPerson = object.getString("Contact_Person_Name");
                }
                if (!object.getString("Pin_Code").equalsIgnoreCase("")) {
                    fragment.pincode = object.getString("Pin_Code");
                }
                if (!object.getString("State").equalsIgnoreCase("")) {
                    fragment.state = object.getString("State");
                }
                if (!object.getString("Email_Id").equalsIgnoreCase("")) {
                    fragment.email = object.getString("Email_Id");
                }
                if (!object.getString("Mobile_No").equalsIgnoreCase("")) {
                    fragment.mobile = object.getString("Mobile_No");
                }
                // Called after all copies, so the dialog sees every value. A missing key throws
                // before this line, and the dialog never opens.
                fragment.showPanRequestDialog();
            } else {
                AepsApiHelper.showErrorAlert(fragment.getActivity(), fragment.lastMessage);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, with no alert and no dialog.
            e.printStackTrace();
        }
    }
}
