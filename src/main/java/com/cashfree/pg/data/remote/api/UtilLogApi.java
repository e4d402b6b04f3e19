/*
 * Sends a log data map to the sdk-util-log endpoint for the given environment through the shared
 * client.
 */
package com.cashfree.pg.data.remote.api;

import android.content.Context;

import network.BaseApiRequest;

import java.util.HashMap;

public class UtilLogApi extends BaseApiRequest {
    public void sendLog(Context context, String env, HashMap<String, String> data, StringSuccessCallback onSuccess, ApiErrorCallback onError) {
        // For env "TEST", the URL becomes base + "billpay/sdk-util-log?". Any other env gives base
        // + "sdk-util-log?". env must not be null.
        String url = getBaseUrl(env) + (env.equals("TEST") ? "billpay/" : "") + "sdk-util-log?";
        // Passes a fresh empty map as the second argument and data as the third.
        getClient().sendRequest(url, new HashMap<>(), data, onSuccess, onError);
    }
}
