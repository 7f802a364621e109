package adapters;

import android.app.AlertDialog;

import app.aeps.util.AepsApiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the status reply in the beneficiary flow. A code of "200" moves on to the OTP dialog;
 * anything else shows the server's message.
 */
public class StatusResponseListener implements com.android.volley.Response.Listener {
    public final BeneficiaryAdapter beneficiaryAdapter;
    public final AlertDialog dialog;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;

    public StatusResponseListener(BeneficiaryAdapter beneficiaryAdapter, String str_otp, String secondValue, String thirdValue, String fourthValue, AlertDialog dialog1)
    {
        this.beneficiaryAdapter = beneficiaryAdapter;
        this.firstValue  = str_otp;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue  = fourthValue;
        this.dialog = dialog1;
    }

    @Override
    public void onResponse(Object response)
    {
        JSONArray jsonArray = (JSONArray) response;
        String error_Code = "";
        try
        {
            // An empty array or a missing "Error_Code" throws JSONException, so no dialog or alert
            // is shown.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            error_Code = jsonObject.getString("Error_Code");
            // The code is compared as text, ignoring case, not as a number.
            if (error_Code.equalsIgnoreCase("200"))
            {
                // The four stored values and the dialog are passed through unchanged.
                beneficiaryAdapter.showOtpDialog(firstValue,secondValue,thirdValue,fourthValue,this.dialog);
            }
            else
            {
                String message = jsonObject.getString("Message");
                AepsApiHelper.showErrorAlert(beneficiaryAdapter.activity,message);
            }
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
    }
}
