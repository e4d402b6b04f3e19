/*
 * Receives the string result of a successful request sent through the API client.
 */
package com.cashfree.pg.data.remote.api;

public interface StringSuccessCallback {
    void onSuccess(String response);
}
