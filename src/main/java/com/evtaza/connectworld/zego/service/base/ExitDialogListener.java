package com.evtaza.connectworld.zego.service.base;

import android.view.View;

import com.evtaza.connectworld.listener.BackConfirmListener;

/**
 * Positive button of the "end live / end call" dialog: closes the dialog and leaves the room,
 * which ends the live or hands over to the given back listener.
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final ZegoBaseActivity activity;
    public final BackConfirmListener backConfirmListener;

    public ExitDialogListener(ZegoBaseActivity activity, BackConfirmListener backConfirmListener) {
        this.activity = activity;
        this.backConfirmListener = backConfirmListener;
    }

    @Override
    public final void onClick(View view) {
        activity.closeDialog();
        activity.leaveRoom(backConfirmListener);
    }
}
