/*
 * Shows a short toast with the block_list string resource on the item handler's fragment activity
 * when this runnable is run.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;
import com.android.tools.r8.GeneratedOutlineSupport;
import com.milky.lite.R;

public final class UserBlockListRunnable implements Runnable {
    public final UserItemHandler holder;

    public UserBlockListRunnable(UserItemHandler userItemHandler) {
        this.holder = userItemHandler;
    }

    @Override
    public final void run() {
        // The fragment's activity is read at run time, not when the runnable is built.
        GeneratedOutlineSupport.showStringToast(this.holder.fragment.activity, R.string.block_list, this.holder.fragment.activity, Toast.LENGTH_SHORT);
    }
}
