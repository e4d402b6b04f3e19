/* Stand-in for razorpay-java's Order (see RazorpayClient): the order's JSON fields. */
package com.razorpay;

import org.json.JSONObject;

public class Order {
    private final JSONObject json;

    Order(JSONObject json) {
        this.json = json;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) json.opt(key);
    }
}
