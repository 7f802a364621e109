// Stand-in for the PayUmoney SDK's error reply (not served by any registry).
package com.payumoney.core.response;

public class PayumoneyError {

    public final String k;

    public PayumoneyError(String k) {
        this.k = k;
    }
}
