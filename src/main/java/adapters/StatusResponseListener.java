/*
 * Volley success callback for a status request made from BeneficiaryAdapter. It treats the
 * response as a JSONArray and reads Error_Code from the first object. On "200", it opens the
 * adapter's OTP dialog, passing the amounts, account number, IFSC code and settlement dialog
 * captured at construction. On any other code, it shows the response's Message through
 * AepsApiHelper.showErrorAlert.
 */
package adapters;

import android.app.AlertDialog;

import app.aeps.util.AepsApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener implements com.android.volley.Response.Listener {
    public final BeneficiaryAdapter beneficiaryAdapter;
    public final AlertDialog dialog;
    public final String baseAmount;
    public final String totalAmount;
    public final String accountNumber;
    public final String ifscCode;

    public StatusResponseListener(BeneficiaryAdapter beneficiaryAdapter, String baseAmount, String totalAmount, String accountNumber, String ifscCode, AlertDialog settlementDialog)
    {
        this.beneficiaryAdapter = beneficiaryAdapter;
        this.baseAmount  = baseAmount;
        this.totalAmount = totalAmount;
        this.accountNumber = accountNumber;
        this.ifscCode  = ifscCode;
        this.dialog = settlementDialog;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast requires the request to deliver a JSONArray; any other type throws
        // ClassCastException, which the JSONException catch below does not handle.
        JSONArray jsonArray = (JSONArray) response;
        String errorCode = "";
        try
        {
            // An empty array, or a missing Error_Code or Message, throws JSONException; the catch
            // only prints it, so neither dialog opens.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            errorCode = jsonObject.getString("Error_Code");
            if (errorCode.equalsIgnoreCase("200"))
            {
                beneficiaryAdapter.showOtpDialog(baseAmount,totalAmount,accountNumber,ifscCode,this.dialog);
            }
            else
            {
                String message = jsonObject.getString("Message");
                AepsApiHelper.showErrorAlert(beneficiaryAdapter.activity,message);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
