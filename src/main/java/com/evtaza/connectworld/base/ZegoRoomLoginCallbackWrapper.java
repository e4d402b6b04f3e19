/*
 * Zego room login callback that passes the error code and extended data unchanged to a wrapped
 * callback. It drops the result when that callback is null.
 */
package com.evtaza.connectworld.base;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class ZegoRoomLoginCallbackWrapper implements IZegoRoomLoginCallback {
    public final IZegoRoomLoginCallback callback;

    public ZegoRoomLoginCallbackWrapper(BaseCallActivity handler, IZegoRoomLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
        if (callback != null) {
            callback.onRoomLoginResult(errorCode, extendedData);
        }
    }
}
