/* Stand-in for the BrideLia payment gateway SDK's transaction request (payment gateway, not served
 * by Maven Central): the order posted to the gateway to open a transaction. */
package com.bridelia.gateway.android.sdk.models;

public class CreditCardRequest {
    public Long clientId;
    public Double paidAmount;
    public String payerName;
    public String clientTxnId;
    public String clientName;
    public String clientCode;
    public Double requestAmount;
    public String payerEmail;
    public String payerMobile;
    public String amountType;
    public String paymode;
    public String endpoint;
    public String udf1;
    public String channelId;
    public String payerAddress;
    public Boolean saveCard;
    public Double donationAmount;
    public String deviceInfo;

    public CreditCardRequest(Long clientId, Double paidAmount, String payerName, String clientTxnId,
            String clientName, String clientCode, Double requestAmount, String payerEmail, String payerMobile,
            String amountType, String paymode, String endpoint, String udf1, String channelId,
            String payerAddress, Boolean saveCard, Double donationAmount, String deviceInfo) {
        this.clientId = clientId;
        this.paidAmount = paidAmount;
        this.payerName = payerName;
        this.clientTxnId = clientTxnId;
        this.clientName = clientName;
        this.clientCode = clientCode;
        this.requestAmount = requestAmount;
        this.payerEmail = payerEmail;
        this.payerMobile = payerMobile;
        this.amountType = amountType;
        this.paymode = paymode;
        this.endpoint = endpoint;
        this.udf1 = udf1;
        this.channelId = channelId;
        this.payerAddress = payerAddress;
        this.saveCard = saveCard;
        this.donationAmount = donationAmount;
        this.deviceInfo = deviceInfo;
    }
}
