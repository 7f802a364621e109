// Stand-in for the PayUmoney SDK's PayUmoneyFlowManager (not served by any registry): the flow never pays; it hands a cancelled result back to the activity.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.payumoney.core.entity.TransactionResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    // Off by default: only a test's own code may set it to make the next flows report a successful payment.
    public static boolean testPaymentSucceeds = false;

    /**
     * The style and overrideResultScreen arguments are ignored and no payment screen opens, unlike
     * the PayUmoney SDK, which starts its own payment activity and reports back through
     * onActivityResult with REQUEST_CODE_PAYMENT.
     */
    public static void startPayUMoneyFlow(com.payumoney.core.PayUmoneySdkInitializer.PaymentParam paymentParam, final Activity activity, int style,
                                          boolean overrideResultScreen) {
        boolean paid = testPaymentSucceeds;
        final Intent data = new Intent();
        JSONObject payuResponse = new JSONObject();
        try {
            JSONObject result = new JSONObject();
            result.put("mode", paid ? "TEST" : "");
            result.put("status", paid ? "success" : "cancelled");
            result.put("txnid", String.valueOf(paymentParam.params.get("txnid")));
            result.put("amount", String.valueOf(paymentParam.params.get("amount")));
            payuResponse.put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        data.putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE, new TransactionResponse(
                paid ? TransactionResponse.TransactionStatus.SUCCESSFUL : TransactionResponse.TransactionStatus.CANCELLED,
                payuResponse.toString()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, Activity.RESULT_OK, data);
            }
        });
    }

    /**
     * The result reaches the activity by calling the nearest declared onActivityResult through
     * reflection, not through the framework's result dispatch, so no activity result is recorded
     * by the system.
     */
    private static void deliverResult(Activity activity, int resultCode, Intent data) {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, REQUEST_CODE_PAYMENT, resultCode, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
