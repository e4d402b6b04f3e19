/*
 * When run, shows a short "You blocked this user" toast in the activity reached through the given
 * ProfileActionHandler's fragment.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class PopularBlockedToastRunnable implements Runnable {
    /**
     * The handler is kept instead of the activity, so owner.fragment.activity is read only when
     * run executes.
     */
    public final PopularFragment.ProfileActionHandler owner;

    public PopularBlockedToastRunnable(PopularFragment.ProfileActionHandler profileActionHandler) {
        this.owner = profileActionHandler;
    }

    @Override
    public final void run() {
        // Must run on the UI thread. Duration 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(owner.fragment.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }
}
