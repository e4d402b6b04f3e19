/* Stand-in for razorpay-java's orders API (see RazorpayClient). */
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderClient {
    OrderClient() {
    }

    /**
     * Unlike razorpay-java, no API call is made: the request comes back with setNextOrderId's id.
     */
    public Order create(JSONObject request) throws RazorpayException {
        String orderId = RazorpayClient.takeNextOrderId();
        if (orderId == null) {
            throw new RazorpayException("No Razorpay server: order not created");
        }
        try {
            JSONObject order = new JSONObject(request.toString());
            order.put("id", orderId);
            order.put("entity", "order");
            order.put("status", "created");
            return new Order(order);
        } catch (JSONException e) {
            throw new RazorpayException(e.getMessage());
        }
    }
}
