/*
 * Runnable wrapper that shows the block_list toast on the strangers chat list, taking its activity
 * from the shared StrangersChatListBlockState owner.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.widget.Toast;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;

/**
 * Shows the block_list string as a short toast on the owner activity.
 */
public final class StrangersChatListBlockToastRunnable implements Runnable {
    public final StrangersChatListBlockState state;

    public StrangersChatListBlockToastRunnable(StrangersChatListBlockState strangersChatListBlockState) {
        this.state = strangersChatListBlockState;
    }

    @Override
    public final void run() {
        Activity activity = this.state.owner.activity;
        // The same activity is passed as both context arguments of the helper, with a short
        // duration.
        GeneratedOutlineSupport.showStringToast(activity, R.string.block_list, activity, Toast.LENGTH_SHORT);
    }
}
