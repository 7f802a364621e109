/*
 * Takes the first element of the order reply and starts the host activity's checkout with that
 * element's id. The progress dialog is closed before the checkout starts. Any parse problem ends
 * the attempt with a retry toast instead.
 */
package app.activity.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.dralatro.pridemoney.activity.PaymentHostActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of Orders/RazorPayOrder: the order id the checkout is opened with.
 */
public class RazorOrderResponseListener implements Response.Listener<JSONArray> {
    public final PaymentHostActivity activity;
    public final ProgressDialog dialog;
    /**
     * The amount given when the request was made, passed on unchanged, because only the id is read
     * from the reply.
     */
    public final String amount;

    public RazorOrderResponseListener(PaymentHostActivity activity, ProgressDialog dialog, String amount) {
        this.activity = activity;
        this.dialog = dialog;
        this.amount = amount;
    }

    @Override
    public void onResponse(JSONArray response) {
        dialog.dismiss();
        try {
            JSONObject order = response.getJSONObject(0);
            activity.startCheckout(order.getString("id"), amount);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Please Try Again...", Toast.LENGTH_SHORT).show();
        }
    }
}
