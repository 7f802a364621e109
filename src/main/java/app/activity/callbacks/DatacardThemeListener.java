package app.activity.callbacks;

import com.dralatro.pridemoney.activity.FirstActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.aeps.util.AepsApiHelper;

public class DatacardThemeListener implements com.android.volley.Response.Listener {
    public final FirstActivity activity;

    public DatacardThemeListener(FirstActivity firstactivity) {
        activity = firstactivity;
    }

    // Copies the non-empty data card theme values from the first response entry.
    @Override
    public void onResponse(Object obj) {
        // The cast sits outside the try, so a response that is not a JSON array throws instead of
        // being logged.
        JSONArray jsonarray = (JSONArray) obj;
        try {
            // An empty array or a missing key throws JSONException, caught below; datacardStatus
            // is already True by then and earlier fields keep their new values.
            JSONObject jsonobject = jsonarray.getJSONObject(0);
            // This field on the activity is overwritten by every theme listener, so it holds the
            // status of the last response handled.
            activity.status = jsonobject.getString("Status");
            // Compared ignoring case; any value other than True or False ends as False.
            if (activity.status.equalsIgnoreCase("True")) {
                AepsApiHelper.datacardStatus = "True";
                // Keys are read in this order and the first missing one stops the rest: if
                // Datacard_button_postpaidtxt is absent, the prepaid button values are updated but
                // the postpaid, submit and background values are not. Empty strings keep the
                // previous value.
                if (!jsonobject.getString("Datacard_headerbottomtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardHeaderBottomTxt = jsonobject.getString("Datacard_headerbottomtxt");
                if (!jsonobject.getString("Datacard_headerbottomtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardHeaderBottomTxtColor = jsonobject.getString("Datacard_headerbottomtxtcolor");
                if (!jsonobject.getString("Datacard_button_prepaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidTxt = jsonobject.getString("Datacard_button_prepaidtxt");
                if (!jsonobject.getString("Datacard_button_prepaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidTxtColor = jsonobject.getString("Datacard_button_prepaidtxtcolor");
                if (!jsonobject.getString("Datacard_button_prepaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPrepaidBgColor = jsonobject.getString("Datacard_button_prepaidbgcolor");
                if (!jsonobject.getString("Datacard_button_postpaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidTxt = jsonobject.getString("Datacard_button_postpaidtxt");
                if (!jsonobject.getString("Datacard_button_postpaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidTxtColor = jsonobject.getString("Datacard_button_postpaidtxtcolor");
                if (!jsonobject.getString("Datacard_button_postpaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardButtonPostpaidBgColor = jsonobject.getString("Datacard_button_postpaidbgcolor");
                if (!jsonobject.getString("Datacard_Submit_prepaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidTxt = jsonobject.getString("Datacard_Submit_prepaidtxt");
                if (!jsonobject.getString("Datacard_Submit_prepaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidTxtColor = jsonobject.getString("Datacard_Submit_prepaidtxtcolor");
                if (!jsonobject.getString("Datacard_Submit_prepaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPrepaidBgColor = jsonobject.getString("Datacard_Submit_prepaidbgcolor");
                if (!jsonobject.getString("Datacard_Submit_postpaidtxt").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidTxt = jsonobject.getString("Datacard_Submit_postpaidtxt");
                if (!jsonobject.getString("Datacard_Submit_postpaidtxtcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidTxtColor = jsonobject.getString("Datacard_Submit_postpaidtxtcolor");
                if (!jsonobject.getString("Datacard_Submit_postpaidbgcolor").equalsIgnoreCase(""))
                    AepsApiHelper.datacardSubmitPostpaidBgColor = jsonobject.getString("Datacard_Submit_postpaidbgcolor");
                if (!jsonobject.getString("Datacard_mainbg1").equalsIgnoreCase(""))
                    AepsApiHelper.datacardMainbg1 = jsonobject.getString("Datacard_mainbg1");
                if (!jsonobject.getString("Datacard_mainbg2").equalsIgnoreCase(""))
                    AepsApiHelper.datacardMainbg2 = jsonobject.getString("Datacard_mainbg2");
            } else if (activity.status.equalsIgnoreCase("False")) {
                AepsApiHelper.datacardStatus = "False";
                if (!jsonobject.getString("Message").equalsIgnoreCase("")) {
                    jsonobject.getString("Message");
                }
            } else {
                AepsApiHelper.datacardStatus = "False";
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
