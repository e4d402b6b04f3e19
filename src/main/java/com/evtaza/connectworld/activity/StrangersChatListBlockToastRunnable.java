package com.evtaza.connectworld.activity;

import android.app.Activity;

import com.android.tools.r8.a_2;
import com.milky.lite.R;

/**
 * Passes the owner activity twice, the block_list string and 0 to a_2.n0.
 */
public final class StrangersChatListBlockToastRunnable implements Runnable {
    public final StrangersChatListBlockState state;

    public StrangersChatListBlockToastRunnable(StrangersChatListBlockState strangersChatListBlockState) {
        this.state = strangersChatListBlockState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.state.owner.activity;
        a_2.n0(activity, R.string.block_list, activity, 0);
    }
}
