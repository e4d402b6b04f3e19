/*
 * Receives the result of a room login and, only on success, tells the listener that an online call
 * was joined. It passes along the call details captured at construction. Any other result is only
 * logged.
 */
package com.evtaza.connectworld.utils;

import android.util.Log;

import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.zego.view.listener.ZegoListener;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

import org.json.JSONObject;

public class CallJoinCallback implements IZegoRoomLoginCallback {
    public final ZegoListener listener;
    public final CallDetailsModel model;

    public CallJoinCallback(ZegoListener listener, CallDetailsModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
        Log.e("Check_Out_Call", "joinCall onRoomLoginResult errorCode : " + errorCode);
        // Zero is the success code; any other value reaches only the log line above.
        if (errorCode == 0) {
            listener.onOnlineCallJoinSuccess(model);
        }
    }
}
