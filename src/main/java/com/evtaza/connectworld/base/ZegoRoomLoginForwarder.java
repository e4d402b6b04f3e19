/*
 * Converts a Zego room login result into the join listener's terms: error code 0 reports success
 * with an empty string, and any other code reports a failed join.
 */
package com.evtaza.connectworld.base;

import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class ZegoRoomLoginForwarder implements IZegoRoomLoginCallback {
    public final ZegoListener listener;

    public ZegoRoomLoginForwarder(BaseCallActivity handler, ZegoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
        if (errorCode == 0) {
            listener.onJoinSuccess("");
        } else {
            listener.onJoinFailed();
        }
    }
}
