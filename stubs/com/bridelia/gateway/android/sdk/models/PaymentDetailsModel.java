/* Stand-in for the BrideLia payment gateway SDK's payment details (payment gateway, not served by
 * Maven Central): the order the app hands to the checkout. */
package com.bridelia.gateway.android.sdk.models;

public class PaymentDetailsModel {
    public String clientId;
    public String clientCode;
    public String clientName;
    public String clientTxnid;
    public Double requestAmount;
    public Double donationAmount;
    public String amountType;
    public String payerEmail;
    public String payerMobNumber;
    public Boolean roundOffFlag;
}
