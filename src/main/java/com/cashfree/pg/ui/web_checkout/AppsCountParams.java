/*
 * A one-entry string map that stores the list size as decimal text under appsCount.
 */
package com.cashfree.pg.ui.web_checkout;

import java.util.HashMap;
import java.util.List;

public class AppsCountParams extends HashMap<String, String> {
    @SuppressWarnings("rawtypes")
    public AppsCountParams(List apps) {
        // For example, a three-element list gives "3". A null list throws here.
        put("appsCount", String.valueOf(apps.size()));
    }
}
