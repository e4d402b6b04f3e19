/*
 * Volley error callback shared as one stateless instance, which receives failed FCM sends and
 * discards them without action.
 */
package com.evtaza.connectworld.firebase;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FcmErrorListener implements Response.ErrorListener {
    public static final FcmErrorListener INSTANCE = new FcmErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {}
}
