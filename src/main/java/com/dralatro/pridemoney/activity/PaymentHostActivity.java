/*
 * Support for dashboards that take payments. addHash signs PayUmoney parameters with a SHA-512
 * hash, and startCheckout opens the Checkout sheet using values from AepsApiHelper. The two result
 * paths, onPaymentSuccess for Checkout and onActivityResult for PayUmoney, credit the wallet
 * through AepsApiHelper.addMoney. The hosted fragment sets the public fields before a payment
 * starts so these callbacks can read them.
 */
package com.dralatro.pridemoney.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dralatro.pridemoney.R;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.aeps.util.AepsApiHelper;

/**
 * A dashboard that hosts AddMoneyFragment (the retailer's and the distributor's): the values the fragment
 * hands to the gateways, the PayUmoney hash and the gateways' results.
 */
public abstract class PaymentHostActivity extends AppCompatActivity implements PaymentResultListener {
    public com.payumoney.core.PayUmoneySdkInitializer.PaymentParam paymentParams;
    /**
     * Only "Wallet", compared case-insensitively, makes onPaymentSuccess credit the wallet; any
     * other purpose ignores the success.
     */
    public String paymentPurpose = "";
    /**
     * Parsed as a number and divided by 100 on success, so "50000" is credited as "500.0"; an
     * empty value would make parseDouble throw.
     */
    public String paymentAmount = "";
    /**
     * Passed to addMoney as the amount on a successful PayUmoney result, in place of the gateway's
     * amount.
     */
    public String walletAmount = "";

    /**
     * Builds the hash from the parameters already in the map and stores it under "hash", so every
     * other field must be set before this call; the same object is returned.
     */
    public final com.payumoney.core.PayUmoneySdkInitializer.PaymentParam addHash(com.payumoney.core.PayUmoneySdkInitializer.PaymentParam paymentParam) {
        String merchantKey = paymentParam.params.get("key");
        String txnId = paymentParam.params.get("txnid");
        String amount = paymentParam.params.get("amount");
        String productInfo = paymentParam.params.get("productInfo");
        String firstname = paymentParam.params.get("firstName");
        String email = paymentParam.params.get("email");
        String udf1 = paymentParam.params.get("udf1");
        String udf2 = paymentParam.params.get("udf2");
        String udf3 = paymentParam.params.get("udf3");
        String udf4 = paymentParam.params.get("udf4");
        String udf5 = paymentParam.params.get("udf5");
        StringBuilder stringBuilder = new StringBuilder();
        // Fields are joined in this fixed order, with five empty fields after udf5 before the
        // salt; a missing key is joined as the text "null" by string concatenation.
        String toBeHashedWithoutSalt = merchantKey + "|" + txnId + "|" + amount + "|" + productInfo + "|" + firstname + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||";
        String toBeHashed = toBeHashedWithoutSalt + AepsApiHelper.saltKey;
        byte[] toBeHashedBytes = toBeHashed.getBytes();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.reset();
            messageDigest.update(toBeHashedBytes);
            byte hashBytes[] = messageDigest.digest();

            for (byte hashByte : hashBytes) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and a byte of 10 gives
                // "a", which is padded to "0a" below, so the 64-byte digest becomes 128 hex
                // characters.
                String hex = Integer.toHexString(0xFF & hashByte);
                if (hex.length() == 1) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            // the hash stays empty if SHA-512 is unavailable
        }
        String hash = stringBuilder.toString();

        paymentParam.params.put("hash", hash);
        return paymentParam;
    }

    @Override
    public void onPaymentError(int responseCode, String response) {
        // Checkout's error text is shown as is; nothing is credited.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // The Checkout payment id is passed both as the transaction id and as the reference.
        if (paymentPurpose.equalsIgnoreCase("Wallet"))
            AepsApiHelper.addMoney(PaymentHostActivity.this, razorpayPaymentId, String.valueOf(Double.parseDouble(paymentAmount) / 100), "Amount added by Payment Gateway", "Add Money", razorpayPaymentId, "success", "0");
    }

    /**
     * The amount goes into the options untouched, and Checkout receives its key from
     * AepsApiHelper.payuKey; if building the options throws, the sheet never opens and only the
     * stack trace is printed.
     */
    public void startCheckout(String orderId, String amount) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(AepsApiHelper.payuKey);
        checkout.setImage(R.mipmap.ic_launcher);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Add Money");
            options.put("order_id", orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");

            options.put("currency", "INR");
            options.put("amount", amount);

            JSONObject preFill = new JSONObject();
            preFill.put("email", AepsApiHelper.userEmail);
            // Prefill lets the sheet start with the member's email and mobile number from
            // AepsApiHelper.
            preFill.put("contact", AepsApiHelper.mobileNo);

            options.put("prefill", preFill);

            checkout.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PayUmoney request code is handled; a cancelled or non-OK result does nothing.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    TransactionResponse transactionResponse = (TransactionResponse) data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                    ResultModel resultModel = (ResultModel) data.getParcelableExtra("result");


                    if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                        // A successful status credits the wallet; every other status goes to the
                        // failure path with the gateway's status text.
                        if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                            //Success Transaction
                            try {

                                JSONObject payUresponse = new JSONObject(transactionResponse.getPayuResponse());
                                JSONObject result = payUresponse.getJSONObject("result");

                                String paymentMode = result.getString("mode");
                                String status = result.getString("status");
                                String txnId = result.getString("txnid");
                                String paidAmount = result.getString("amount");
                                // The gateway's mode goes into the description, and its txnid
                                // serves as both transaction id and reference; a JSON error here
                                // skips the credit silently.
                                AepsApiHelper.addMoney(PaymentHostActivity.this, txnId, walletAmount, "Amount added by " + paymentMode, "Add Money", txnId, status, paidAmount);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //Failure Transaction
                            try {

                                JSONObject payUresponse = new JSONObject(transactionResponse.getPayuResponse());
                                JSONObject result = payUresponse.getJSONObject("result");
                                String status = result.getString("status");
                                // A missing result or status key skips this alert, leaving only
                                // the printed stack trace.
                                AepsApiHelper.showPaymentFailure(PaymentHostActivity.this, status);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (resultModel != null && resultModel.getError() != null) {
                        // With no gateway reply, a ResultModel error is only logged; the user sees
                        // nothing.
                        Log.d("TAG", "Error response : " + resultModel.getError().transactionResponse);
                    } else {
                        Log.d("TAG", "Both objects are null!");
                    }
                }
            }
        }
    }
}
