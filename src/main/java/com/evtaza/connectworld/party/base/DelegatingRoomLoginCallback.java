/*
 * Passes a room login result through to a wrapped callback, and does nothing when that callback is
 * null.
 */
package com.evtaza.connectworld.party.base;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class DelegatingRoomLoginCallback implements IZegoRoomLoginCallback {

    public final IZegoRoomLoginCallback callback;

    public DelegatingRoomLoginCallback(PartyBaseFragment fragment, IZegoRoomLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRoomLoginResult(int _errorCode, JSONObject _extendData) {
        // A null callback makes the result silently dropped rather than throwing.
        if (callback != null) {
            callback.onRoomLoginResult(_errorCode, _extendData);
        }
    }
}
