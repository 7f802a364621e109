// Stand-in for the PayUmoney SDK's error reply (not served by any registry).
package com.payumoney.core.response;

public class PayumoneyError {

    public final String transactionResponse;

    public PayumoneyError(String transactionResponse) {
        this.transactionResponse = transactionResponse;
    }
}
