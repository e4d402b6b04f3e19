/*
 * Click listener that forwards any click to ZegoBaseActivity.leaveRoom, together with the
 * BackConfirmListener captured at construction. It ignores the clicked view, so one instance can
 * serve several views.
 */
package com.evtaza.connectworld.zego.service.base;

import android.view.View;

import com.evtaza.connectworld.listener.BackConfirmListener;

public final class LeaveRoomClickListener implements View.OnClickListener {
    public final ZegoBaseActivity activity;
    public final BackConfirmListener backConfirmListener;

    @Override
    public final void onClick(View view) {
        activity.leaveRoom(backConfirmListener);
    }

    public LeaveRoomClickListener(ZegoBaseActivity activity, BackConfirmListener backConfirmListener) {
        this.activity = activity;
        this.backConfirmListener = backConfirmListener;
    }
}
