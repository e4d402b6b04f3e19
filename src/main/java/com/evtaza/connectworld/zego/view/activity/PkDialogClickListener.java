package com.evtaza.connectworld.zego.view.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public final class PkDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so this one shared INSTANCE serves every dialog that uses it.
     */
    public static final PkDialogClickListener INSTANCE = new PkDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the shared PK timer; the click triggers nothing else
        CountDownTimer pkcountDownTimer = ZegoHostLiveActivity.pkcountDownTimer;
    }
}
