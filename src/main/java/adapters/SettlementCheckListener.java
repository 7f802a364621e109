/*
 * Handles the server reply to a settlement check. It casts the reply to a JSONArray and reads
 * Error_Code from the first object. A code of "200", in any letter case, moves on to
 * host.showOtpDialog with the stored amounts, bank details and verify dialog. Any other code shows
 * the reply's Message through AepsApiHelper.showErrorAlert on the host's activity. A malformed
 * reply only prints a stack trace.
 */
package adapters;

import android.app.AlertDialog;

import app.aeps.util.AepsApiHelper;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementCheckListener implements Response.Listener {
    public final BeneficiaryAdapter host;
    public final String baseAmount;
    public final String totalAmount;
    public final String accountNumber;
    public final String ifscCode;
    public final AlertDialog verifyDialog;

    public SettlementCheckListener(BeneficiaryAdapter host, String baseAmount, String totalAmount, String accountNumber, String ifscCode, AlertDialog verifyDialog) {
        this.host = host;
        this.baseAmount = baseAmount;
        this.totalAmount = totalAmount;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
        this.verifyDialog = verifyDialog;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONArray; any other type throws
        // ClassCastException, which the JSONException catch below does not handle.
        JSONArray jsonArray = (JSONArray) response;
        try {
            JSONObject reply = jsonArray.getJSONObject(0);
            String code = reply.getString("Error_Code");
            if (code.equalsIgnoreCase("200")) {
                host.showOtpDialog(baseAmount, totalAmount, accountNumber, ifscCode, verifyDialog);
            } else {
                String message = reply.getString("Message");
                AepsApiHelper.showErrorAlert(host.activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
