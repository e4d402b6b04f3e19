package com.evtaza.connectworld.activity;

import android.app.Activity;

import com.android.tools.r8.a_2;
import com.milky.lite.R;

/**
 * Passes the owner activity twice, the block_list string and 0 to a_2.n0.
 */
public final class NewUiProfileToastRunnable implements Runnable {
    public final ProfileBlockLog state;

    public NewUiProfileToastRunnable(ProfileBlockLog profileBlockLog) {
        this.state = profileBlockLog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.state.owner.activity;
        a_2.n0(activity, R.string.block_list, activity, 0);
    }
}
