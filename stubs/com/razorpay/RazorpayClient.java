/* Stand-in for the Razorpay server SDK client (com.razorpay:razorpay-java): there is no Razorpay
 * server, so creating an order fails with RazorpayException unless a test's own call
 * (RazorpayClient.setNextOrderId) registers the order the server would have created. */
package com.razorpay;

public class RazorpayClient {
    private static String nextOrderId;

    public final OrderClient Orders;

    public RazorpayClient(String key, String secret) throws RazorpayException {
        if (key == null || secret == null) {
            throw new RazorpayException("Razorpay key id and secret are required");
        }
        this.Orders = new OrderClient();
    }

    /** Test hook: the next Orders.create(...) succeeds and returns an order with this id. */
    public static synchronized void setNextOrderId(String orderId) {
        nextOrderId = orderId;
    }

    static synchronized String takeNextOrderId() {
        String orderId = nextOrderId;
        nextOrderId = null;
        return orderId;
    }
}
