/*
 * Shows a short toast saying the user blocked this user, using the activity reached through the
 * holder's owning fragment; being a Runnable, it can be posted to run later.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class LiveFeedBlockedToastRunnable implements Runnable {
    public final NewLiveFragment.Holder holder;

    @Override
    public final void run() {
        Toast.makeText(this.holder.owner.activity, "You blocked this user", Toast.LENGTH_SHORT).show();
    }

    public LiveFeedBlockedToastRunnable(NewLiveFragment.Holder holder) {
        this.holder = holder;
    }
}
