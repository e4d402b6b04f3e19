/*
 * Runnable that shows a short "Both are blocked!" toast on the activity of a NewLiveFragment
 * holder's owner; Toast needs a Looper thread such as the UI thread.
 */
package com.evtaza.connectworld.fragment;

import android.widget.Toast;

public final class BothBlockedRunnable implements Runnable {
    public final NewLiveFragment.Holder holder;

    @Override
    public final void run() {
        Toast.makeText(this.holder.owner.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }

    public BothBlockedRunnable(NewLiveFragment.Holder holder) {
        this.holder = holder;
    }
}
