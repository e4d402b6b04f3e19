/*
 * Shows the short toast "Both are blocked!" on the activity of the fragment behind a
 * FirebaseUsersFragment.FollowActionHandler, as a Runnable that can be posted to the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BothBlockedNoticeRunnable implements Runnable {
    public final FirebaseUsersFragment.FollowActionHandler owner;

    public BothBlockedNoticeRunnable(FirebaseUsersFragment.FollowActionHandler followActionHandler) {
        this.owner = followActionHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.fragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
