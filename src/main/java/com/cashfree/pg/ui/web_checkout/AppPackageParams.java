/*
 * A one-entry string map holding the given package name under the key appPackage.
 */
package com.cashfree.pg.ui.web_checkout;

import java.util.HashMap;

public class AppPackageParams extends HashMap<String, String> {
    public AppPackageParams(String packageName) {
        put("appPackage", packageName);
    }
}
