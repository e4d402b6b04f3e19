/*
 * Payment options, each carrying a fixed label string. Some labels are readable names ("Direct
 * UPI", "Net Banking"), while others repeat the constant name or use lower-case keys.
 */
package com.evtaza.connectworld.enumclass;

public enum PaymentMethod {

    CASHFREE("Cashfree"),
    CASHFREE_GPAY("CASHFREE_GPAY"),
    CASHFREE_PHONEPE("CASHFREE_PHONEPE"),
    CASHFREE_PAYTM("CASHFREE_PAYTM"),
    RAZORPAY("Razorpay"),
    RAZORPAY_GPAY("RAZORPAY_GPAY"),
    RAZORPAY_PHONEPE("RAZORPAY_PHONEPE"),
    RAZORPAY_PAYTM("RAZORPAY_PAYTM"),
    UPI("Direct UPI"),
    DIRECT_GPAY("DIRECT_GPAY"),
    DIRECT_PHONEPE("DIRECT_PHONEPE"),
    DIRECT_PAYTM("DIRECT_PAYTM"),
    OTHER_PAYMENTS("Other Payments"),
    OTHER_CARD("Card"),
    OTHER_NETBANKING("Net Banking"),
    OTHER_WALLET("Wallet"),
    OTHER_UPI("UPI"),
    OTHER_INAPP("In-App Purchase"),
    GPAY("Gpay"),
    PHONEPE("Phonepe"),
    PAYTM("Paytm"),
    WEBVIEW("Webview"),
    STEPTOPAY_GPAY_UPI("steptopay_gpay_upi"),
    STEPTOPAY_PHONEPE_UPI("steptopay_phonepe_upi"),
    STEPTOPAY_PAYTM_UPI("steptopay_paytm_upi"),
    STEPTOPAY_WEB_PAYMENT("steptopay_web_payment"),
    BRIDELIA("bridelia");

    /**
     * The label differs from name(): UPI has the label "Direct UPI" and OTHER_UPI has "UPI", so a
     * lookup by label and a lookup by name resolve "UPI" to different constants.
     */
    public final String label;

    PaymentMethod(String label) {
        this.label = label;
    }

}
