/*
 * One mutable row type shared by many list screens. Every field is a public String that starts as
 * an empty string, so a field that was never filled reads as empty rather than null. Callers fill
 * it either by direct assignment, as the wallet history listener does, or through the setters. The
 * setters only assign and do no checking.
 */
package app.model;

/* One row of the server's lists (plans, transactions, beneficiaries, history entries). */
public class PlanItem {
    /**
     * aadhaarNumber and aadharNumber are separate fields. Writing one leaves the other untouched,
     * so a reader must use whichever one its writer filled.
     */
    public String aadhaarNumber = "";
    public String aadharNumber = "";
    public String accountBalance = "";
    public String accountNumber = "";
    public String address = "";
    public String aepsAmount = "";
    public String aepsBankName = "";
    public String aepsDate = "";
    public String aepsKyc = "";
    public String aepsTime = "";
    public String aepsTransactionType = "";
    /**
     * Amounts such as amount, credit, debit, totalAmount and balanceAmount are kept as text, not
     * numbers. A caller needing arithmetic must parse them and handle empty or non-numeric values
     * itself.
     */
    public String amount = "";
    public String apiReferenceId = "";
    public String availableToken = "";
    public String balanceAmount = "";
    public String bankName = "";
    public String bankRrn = "";
    public String beneficiaryName = "";
    public String cardNumber = "";
    public String cardOwner = "";
    public String city = "";
    public String clientTxnId = "";
    public String credit = "";
    public String customerName = "";
    /**
     * date and walletDateTime can hold the same text: the wallet history listener copies Date into
     * both.
     */
    public String date = "";
    public String dateTime = "";
    public String debit = "";
    public String description = "";
    public String emailId = "";
    public String firstName = "";
    public String ifscCode = "";
    public String json = "";
    public String landLine = "";
    public String landMark = "";
    public String lastName = "";
    public String lastUpdate = "";
    public String memberId = "";
    public String memberType = "";
    public String merchantTxnId = "";
    public String mobileNumber = "";
    public String narration = "";
    public String orderId = "";
    public String panToken = "";
    public String pinCode = "";
    public String plan = "";
    public String receiptAmount = "";
    public String receiptDate = "";
    public String referenceId = "";
    public String rrnNumber = "";
    public String state = "";
    public String status = "";
    public String time = "";
    public String tokenDateTime = "";
    public String total = "";
    public String totalAmount = "";
    public String transactionId = "";
    public String transactionsJson = "";
    public String transactionTime = "";
    public String transactionVia = "";
    public String transferAmount = "";
    public String transferDate = "";
    public String transferSurcharge = "";
    public String txnType = "";
    public String type = "";
    public String validity = "";
    public String walletDateTime = "";
    /**
     * Setters exist only for accountNumber, beneficiaryName, ifscCode and the fields from id down
     * to vlen. All other fields are written directly.
     */
    public String id = "";
    public String insurerResponse = "";
    public String limit = "";
    public String opType = "";
    public String paidTo = "";
    public String panNumber = "";
    public String panStatus = "";
    public String panWiseLimit = "";
    public String paymentAmount = "";
    public String paymentDate = "";
    public String paymentTransId = "";
    public String providerLabel = "";
    public String responseCode = "";
    public String responseId = "";
    public String responseMessage = "";
    public String rpId = "";
    public String rpType = "";
    public String transId = "";
    public String vlen = "";

    /**
     * Each setter assigns the argument as given. Passing null replaces the empty-string default,
     * so readers that expect empty text would then get null.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setInsurerResponse(String insurerResponse) {
        this.insurerResponse = insurerResponse;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setPaidTo(String paidTo) {
        this.paidTo = paidTo;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public void setPanStatus(String panStatus) {
        this.panStatus = panStatus;
    }

    public void setPanWiseLimit(String panWiseLimit) {
        this.panWiseLimit = panWiseLimit;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
    }

    public void setProviderLabel(String providerLabel) {
        this.providerLabel = providerLabel;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public void setRpType(String rpType) {
        this.rpType = rpType;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setVlen(String vlen) {
        this.vlen = vlen;
    }
}
