/*
 * Shows the "Both are blocked!" toast for a tapped user row. UserItemHandler posts it to the UI
 * thread when the lookup finds two block rows for that user.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class UserBothBlockedToastRunnable implements Runnable {
    public final UserItemHandler holder;

    public UserBothBlockedToastRunnable(UserItemHandler userItemHandler) {
        this.holder = userItemHandler;
    }

    @Override
    public final void run() {
        // The activity is read when this runs.
        Toast.makeText(this.holder.fragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
