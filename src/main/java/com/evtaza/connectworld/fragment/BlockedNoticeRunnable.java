/*
 * Shows the short toast "You blocked this user" on the activity of the fragment behind a
 * FirebaseUsersFragment.FollowActionHandler, as a Runnable that can be posted to the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BlockedNoticeRunnable implements Runnable {
    public final FirebaseUsersFragment.FollowActionHandler owner;

    public BlockedNoticeRunnable(FirebaseUsersFragment.FollowActionHandler followActionHandler) {
        this.owner = followActionHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
