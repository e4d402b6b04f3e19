package com.evtaza.connectworld.base;

import com.evtaza.connectworld.zego.view.listener.ZegoListener;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * After camera and microphone are granted, logs the call activity's user into the Zego room
 * (through ZegoLoginCallback) and reports the join to the listener. A refusal does nothing.
 */
public final class ZegoCallPermissionCallback implements RequestCallback {
    public final BaseCallActivity activity;
    public final String roomId;
    public final String streamId;
    public final ZegoListener listener;

    public ZegoCallPermissionCallback(BaseCallActivity activity, String roomId, String streamId, ZegoListener listener) {
        this.activity = activity;
        this.roomId = roomId;
        this.streamId = streamId;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        new ZegoLoginCallback(activity, roomId, streamId, listener).onResult(allGranted, grantedList, deniedList);
    }
}
