/*
 * Forwards a room login result unchanged to a wrapped callback, and drops it silently when that
 * callback is null. The Utils argument given to the constructor is not kept.
 */
package com.evtaza.connectworld.utils;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class DelegatingLoginCallback implements IZegoRoomLoginCallback {
    public final IZegoRoomLoginCallback callback;

    public DelegatingLoginCallback(Utils utils, IZegoRoomLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
        if (callback != null) {
            callback.onRoomLoginResult(errorCode, extendedData);
        }
    }
}
