/*
 * Reads the first object of a JSON array reply. When its Status is "True", it closes the loader
 * and passes Amount as text to the fragment's amount dialog; otherwise it only closes the loader.
 */
package app.distributor.ui;

import android.app.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SelfTokenAmountResponseListener implements Response.Listener {
    public final AddSelfTokenFragment fragment;
    public final ProgressDialog pd;

    public SelfTokenAmountResponseListener(AddSelfTokenFragment fragment, ProgressDialog pd) {
        this.fragment = fragment;
        this.pd = pd;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONArray. An empty array throws JSONException at index 0,
        // which the catch turns into a logged error and a closed loader.
        JSONArray jArr = (JSONArray) response;
        try {
            JSONObject jObj = jArr.getJSONObject(0);
            String statusCode = jObj.getString("Status");
            if (statusCode.equalsIgnoreCase("True")) {
                pd.dismiss();
                fragment.showAmountDialog(fragment.getContext(),jObj.getString("Amount"));
            } else {
                pd.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pd.dismiss();
        }
    }
}
