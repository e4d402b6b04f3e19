/*
 * Volley success callback shared as one stateless instance, which accepts any FCM send response
 * and drops it.
 */
package com.evtaza.connectworld.firebase;

import com.android.volley.Response;

public final class FcmSuccessListener implements Response.Listener {
    public static final FcmSuccessListener INSTANCE = new FcmSuccessListener();

    @Override
    public void onResponse(Object response) {}
}
