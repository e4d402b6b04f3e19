/*
 * Maps a room login result onto the listener: error code 0 calls onJoinSuccess with an empty
 * string, and any other code calls onJoinFailed. The Utils constructor argument is not stored.
 */
package com.evtaza.connectworld.utils;

import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class ZegoJoinCallback implements IZegoRoomLoginCallback {
    public final ZegoListener listener;

    public ZegoJoinCallback(Utils utils, ZegoListener listener) {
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
