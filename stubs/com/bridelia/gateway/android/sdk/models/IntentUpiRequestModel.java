/* Stand-in for the BrideLia payment gateway SDK's UPI intent request (payment gateway, not served
 * by Maven Central): the opened transaction, posted to get the UPI app links. */
package com.bridelia.gateway.android.sdk.models;

public class IntentUpiRequestModel {
    public String mid;
    public String txnAmount;
    public String clientName;
    public String clientCode;
    public String clientTxnId;
    public String brideliaTxnId;
    public String spTxnId;
    public String bankName;
    public String udf1;
    public String udf2;
    public String udf3;
    public String udf4;
    public String udf5;
    public String udf6;
    public String udf7;
    public String udf8;
    public String udf9;
    public String udf10;
}
