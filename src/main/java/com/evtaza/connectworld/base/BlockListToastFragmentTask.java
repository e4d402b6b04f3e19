/*
 * Runnable that shows the block-list string resource as a short toast on the activity held by the
 * fragment that owns the handler.
 */
package com.evtaza.connectworld.base;

import android.app.Activity;
import android.widget.Toast;

import com.milky.lite.R;

public final class BlockListToastFragmentTask implements Runnable {
    public final BaseFragment.FragmentCallHandler callHandler;

    public BlockListToastFragmentTask(BaseFragment.FragmentCallHandler callHandler) {
        this.callHandler = callHandler;
    }

    @Override
    public final void run() {
        // Read at run time, so whatever activity the fragment holds at that moment is used.
        Activity activity = this.callHandler.outer.activity;
        Toast.makeText(activity, activity.getString(R.string.block_list), Toast.LENGTH_SHORT).show();
    }
}
