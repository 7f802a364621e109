/*
 * Starts the OTP step of a settlement. It reads the typed base amount and the adapter's held
 * selectedTotal, then sends them with the beneficiary's account number and IFSC code. Whether the
 * adapter has a fragment decides which reply handlers are used. Both success handlers are given
 * the amounts, the account details and the settlement dialog.
 */
package adapters;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.dralatro.pridemoney.R;

import org.json.JSONArray;

import app.aeps.util.AepsApiHelper;
import app.distributor.api.ApiConfig;

/**
 * Settle: sends the pre-check that makes the server send the OTP
 * (paytmsendotp?Member_Id=&Mobile_Number=&Base_Amount=&Total_Amount=&Account_Number=&IFSC_Code=&Projectid=).
 * Its reply [{"Error_Code","Message"}] opens the OTP dialog on "200" (StatusResponseListener for the
 * settlement screen, SettlementCheckListener for the money-transfer list).
 */
public class SettlementClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter adapter;
    public final String accountNumber;
    public final String ifscCode;

    public SettlementClickListener(BeneficiaryAdapter adapter, String accountNumber, String ifscCode) {
        this.adapter = adapter;
        this.accountNumber = accountNumber;
        this.ifscCode = ifscCode;
    }

    @Override
    public void onClick(View view) {
        String baseAmount = adapter.amountInput.getText().toString().trim();
        // Taken as held at tap time; the check below tests only the typed amount.
        String totalAmount = adapter.selectedTotal;
        // Spaces alone count as empty: an error is shown, focus returns to the field and no
        // request is sent.
        if (baseAmount.equalsIgnoreCase("")) {
            adapter.amountLayout.setError("Enter Amount");
            adapter.amountInput.requestFocus();
        } else if (AepsApiHelper.isOnline(adapter.activity)) {
            // The amounts, account number and IFSC code are URL-encoded, while the member id,
            // mobile number and project id are appended as they are.
            String url = new StringBuilder().append(ApiConfig.baseUrl).append("paytmsendotp?")
                    .append("Member_Id=").append(AepsApiHelper.memberId)
                    .append("&Mobile_Number=").append(AepsApiHelper.mobileNo)
                    .append("&Base_Amount=").append(Uri.encode(baseAmount))
                    .append("&Total_Amount=").append(Uri.encode(totalAmount))
                    .append("&Account_Number=").append(Uri.encode(accountNumber))
                    .append("&IFSC_Code=").append(Uri.encode(ifscCode))
                    .append("&Projectid=").append(AepsApiHelper.projectId).toString();
            Response.Listener<JSONArray> listener;
            Response.ErrorListener errorListener;
            // A non-null adapter.fragment marks the settlement screen, which gets
            // StatusResponseListener with NoOpErrorListener. Otherwise the money-transfer list's
            // SettlementCheckListener and SettlementErrorListener are used.
            if (adapter.fragment != null) {
                listener = new StatusResponseListener(adapter, baseAmount, totalAmount, accountNumber, ifscCode, adapter.settlementDialog);
                errorListener = new NoOpErrorListener(adapter);
            } else {
                listener = new SettlementCheckListener(adapter, baseAmount, totalAmount, accountNumber, ifscCode, adapter.settlementDialog);
                errorListener = new SettlementErrorListener(adapter);
            }
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, listener, errorListener);
            // No loader is shown here, and a new queue is built on every tap. The policy gives a
            // 60-second timeout and one retry, and the retry also waits 60 seconds because the
            // multiplier is 1.0.
            RequestQueue requestQueue = Volley.newRequestQueue(adapter.context);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(request);
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
