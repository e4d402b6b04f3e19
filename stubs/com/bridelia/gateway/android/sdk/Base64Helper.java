/* Stand-in for the BrideLia payment gateway SDK's Base64 helper (payment gateway, not served by Maven
 * Central), used below API 26 where java.util.Base64 is missing. */
package com.bridelia.gateway.android.sdk;

import android.util.Base64;

public final class Base64Helper {
    private Base64Helper() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
