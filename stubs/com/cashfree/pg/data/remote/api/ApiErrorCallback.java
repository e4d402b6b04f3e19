/* Stand-in for the Cashfree PG SDK's API error callback (payment gateway, not served by Maven Central). */
package com.cashfree.pg.data.remote.api;

public interface ApiErrorCallback {
    void onError(String error);
}
