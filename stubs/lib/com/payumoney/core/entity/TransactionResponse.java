// Stand-in for the PayUmoney SDK's TransactionResponse (not served by any registry): the status and the gateway's JSON reply.
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {

    public enum b_2 {
        SUCCESSFUL,
        FAILED,
        CANCELLED
    }

    public final b_2 transactionStatus;
    public final String payuResponse;

    public TransactionResponse(b_2 transactionStatus, String payuResponse) {
        this.transactionStatus = transactionStatus;
        this.payuResponse = payuResponse;
    }

    public b_2 getTransactionStatus() {
        return transactionStatus;
    }

    public String getPayuResponse() {
        return payuResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionStatus.name());
        dest.writeString(payuResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(b_2.valueOf(in.readString()), in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
