package com.dralatro.pridemoney.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.pridemoney.R;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.aeps.util.AepsApiHelper;

/**
 * A dashboard that hosts AddMoneyFragment (the retailer's and the distributor's): the values the fragment
 * hands to the gateways and the gateways' results. MainActivity keeps its own versions of these methods.
 */
public abstract class PaymentHostActivity extends AppCompatActivity implements PaymentResultListener {
    public c.p.a.d_2.b_2 paymentParams;
    public String paymentPurpose = "";
    public String paymentAmount = "";
    public String walletAmount = "";

    public c.p.a.d_2.b_2 addHash(c.p.a.d_2.b_2 hashValue) {
        StringBuilder hashed = new StringBuilder(hashValue.a.get("key") + "|" + hashValue.a.get("txnid") + "|" + hashValue.a.get("amount"));
        for (String key : new String[]{"productInfo", "firstName", "email", "udf1", "udf2", "udf3", "udf4", "udf5"})
            hashed.append("|").append(hashValue.a.get(key));
        StringBuilder hash = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-512").digest((hashed + "||||||" + AepsApiHelper.saltKey).getBytes()))
                hash.append(String.format("%02x", b & 0xFF));
        } catch (NoSuchAlgorithmException e) {
            // the hash stays empty if SHA-512 is unavailable
        }
        hashValue.a.put("hash", hash.toString());
        return hashValue;
    }

    public void startCheckout(String orderId, String amount) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(AepsApiHelper.payuKey);
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Add Money");
            options.put("order_id", orderId);
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("prefill", new JSONObject().put("email", AepsApiHelper.userEmail).put("contact", AepsApiHelper.mobileNo));
            checkout.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        if (paymentPurpose.equalsIgnoreCase("Wallet"))
            AepsApiHelper.addMoney(this, paymentId, String.valueOf(Double.parseDouble(paymentAmount) / 100), "Amount added by Payment Gateway", "Add Money", paymentId, "success", "0");
    }

    @Override
    public void onPaymentError(int responseCode, String description) {
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show();
    }

    /** The PayUmoney result, for a host's onActivityResult. */
    public void onPayUResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PayUmoneyFlowManager.REQUEST_CODE_PAYMENT || resultCode != RESULT_OK || data == null) return;
        TransactionResponse response = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
        if (response == null || response.getPayuResponse() == null) return;
        try {
            JSONObject result = new JSONObject(response.getPayuResponse()).getJSONObject("result");
            if (response.getTransactionStatus().equals(TransactionResponse.b_2.SUCCESSFUL)) {
                String txnId = result.getString("txnid");
                AepsApiHelper.addMoney(this, txnId, walletAmount, "Amount added by " + result.getString("mode"), "Add Money", txnId, result.getString("status"), result.getString("amount"));
            } else {
                AepsApiHelper.showPaymentFailure(this, result.getString("status"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
