/* Stand-in for Razorpay Checkout's PaymentData (see Checkout): the ids of one payment attempt. */
package com.razorpay;

public class PaymentData {
    private final String paymentId;
    private final String orderId;

    PaymentData(String paymentId, String orderId) {
        this.paymentId = paymentId;
        this.orderId = orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }
}
