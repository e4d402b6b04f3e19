/*
 * Adds the map-or-empty-string lookup to BaseApiRequest and declares the UpiApp enum.
 */
package com.cashfree.pg.data.remote.api;

import network.BaseApiRequest;

import java.util.HashMap;

public class UpiAppParams extends BaseApiRequest {
    public final String getValueOrEmpty(HashMap<String, String> data, String param) {
        return data.containsKey(param) ? data.get(param) : "";
    }

    /**
     * Declaration order fixes the ordinals UPI=0, GPAY=1, PHONE_PE=2 and AMAZON=3, which the
     * switch-map arrays index by.
     */
    public enum UpiApp {UPI, GPAY, PHONE_PE, AMAZON,}
}
