/*
 * Shows the short toast "You blocked this user" on the activity of a UserItemHandler's fragment,
 * as a Runnable that can be posted to the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class UserBlockedToastRunnable implements Runnable {
    public final UserItemHandler owner;

    public UserBlockedToastRunnable(UserItemHandler userItemHandler) {
        this.owner = userItemHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
