/*
 * Runnable that shows a short "You blocked this user" toast on the activity of a
 * ChatUserListFragment holder's owner; Toast needs a Looper thread such as the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BlockedToast implements Runnable {
    public final ChatUserListFragment.Holder holder;

    @Override
    public final void run() {
        Toast.makeText(this.holder.owner.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }

    public BlockedToast(ChatUserListFragment.Holder holder) {
        this.holder = holder;
    }
}
