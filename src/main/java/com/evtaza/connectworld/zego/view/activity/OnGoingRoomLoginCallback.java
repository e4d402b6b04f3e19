package com.evtaza.connectworld.zego.view.activity;

import org.json.JSONObject;

import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;

/**
 * The room login of the ongoing call: once in the room the call clock starts (CountTimeRunnable,
 * on the UI thread) if the peer is in too; a failed login ends the call.
 */
public class OnGoingRoomLoginCallback implements IZegoRoomLoginCallback {
    public final ZegoOnGoingActivity activity;

    public OnGoingRoomLoginCallback(ZegoOnGoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomLoginResult(int errorCode, JSONObject extendedData) {
        if (errorCode == 0) {
            activity.isRoomJoined = true;
            activity.runOnUiThread(new CountTimeRunnable(this));
        } else {
            activity.runOnUiThread(() -> activity.onJoinCallFailed(errorCode));
        }
    }
}
