// Stand-in for the PayUmoney SDK's PayUmoneySdkInitializer (not served by any registry): the payment parameters and their builder.
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {

    public static class PaymentParam {
        public final HashMap<String, String> params = new HashMap<>();

        public HashMap<String, String> getParams() {
            return params;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        public static class Builder {
            private final PaymentParam param = new PaymentParam();

            private Builder put(String key, String value) {
                param.params.put(key, value);
                return this;
            }

            public Builder setAmount(String amount) {
                return put("amount", amount);
            }

            public Builder setTxnId(String txnId) {
                return put("txnid", txnId);
            }

            public Builder setPhone(String phone) {
                return put("phone", phone);
            }

            public Builder setProductName(String productName) {
                return put("productInfo", productName);
            }

            public Builder setFirstName(String firstName) {
                return put("firstName", firstName);
            }

            public Builder setEmail(String email) {
                return put("email", email);
            }

            public Builder setsUrl(String url) {
                return put("surl", url);
            }

            public Builder setfUrl(String url) {
                return put("furl", url);
            }

            public Builder setUdf1(String value) {
                return put("udf1", value);
            }

            public Builder setUdf2(String value) {
                return put("udf2", value);
            }

            public Builder setUdf3(String value) {
                return put("udf3", value);
            }

            public Builder setUdf4(String value) {
                return put("udf4", value);
            }

            public Builder setUdf5(String value) {
                return put("udf5", value);
            }

            public Builder setUdf6(String value) {
                return put("udf6", value);
            }

            public Builder setUdf7(String value) {
                return put("udf7", value);
            }

            public Builder setUdf8(String value) {
                return put("udf8", value);
            }

            public Builder setUdf9(String value) {
                return put("udf9", value);
            }

            public Builder setUdf10(String value) {
                return put("udf10", value);
            }

            public Builder setIsDebug(boolean debug) {
                return put("debug", String.valueOf(debug));
            }

            public Builder setKey(String key) {
                return put("key", key);
            }

            public Builder setMerchantId(String merchantId) {
                return put("merchantId", merchantId);
            }

            public PaymentParam build() {
                return param;
            }
        }
    }
}
