/*
 * Main-thread runnable that UserActionCallback posts when the tapped user has exactly one block
 * row whose blockType is not "1". It passes the activity, the block_list string id and
 * Toast.LENGTH_SHORT to a toast helper.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastRunnable implements Runnable {
    public final BottomUserChatListFragment.UserActionCallback callback;

    public BlockListToastRunnable(BottomUserChatListFragment.UserActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Activity activity = callback.fragment.activity;
        com.android.tools.r8.GeneratedOutlineSupport.showStringToast(activity, R.string.block_list, activity, Toast.LENGTH_SHORT);
    }
}
