/*
 * When run, shows a short "Both are blocked!" toast in the activity reached through the given
 * ProfileActionHandler's fragment.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class PopularBothBlockedToastRunnable implements Runnable {
    /**
     * The handler is kept instead of the activity, so owner.fragment.activity is read only when
     * run executes.
     */
    public final PopularFragment.ProfileActionHandler owner;

    public PopularBothBlockedToastRunnable(PopularFragment.ProfileActionHandler profileActionHandler) {
        this.owner = profileActionHandler;
    }

    @Override
    public final void run() {
        // Must run on the UI thread. Duration 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(owner.fragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
