/*
 * Turns a ZEGO room login result into a call on a ZegoListener, reporting the stored room ID when
 * the join succeeds.
 */
package com.evtaza.connectworld.party.base;

import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class ZegoRoomJoinCallback implements IZegoRoomLoginCallback {

    public final ZegoListener listener;

    public final String roomId;
    public ZegoRoomJoinCallback(PartyBaseFragment fragment, ZegoListener listener, String roomId) {
        this.listener = listener;
        this.roomId = roomId;
    }

    @Override
    public void onRoomLoginResult(int _errorCode, JSONObject _extendData) {
        // An error code of 0 means success. Any other code goes to onJoinFailed, without the code
        // or extra data. The listener is called without a null check.
        if (_errorCode == 0) {
            listener.onJoinSuccess(roomId);
        } else {
            listener.onJoinFailed();
        }
    }
}
