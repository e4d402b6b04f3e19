/*
 * Runnable that shows a fixed "You blocked this user" short toast on the activity held by the
 * handler's owning fragment, read at run time.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

public final class BlockedToastFragmentTask implements Runnable {
    public final BaseFragment.FragmentCallHandler callHandler;

    public BlockedToastFragmentTask(BaseFragment.FragmentCallHandler callHandler) {
        this.callHandler = callHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.callHandler.outer.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
