/*
 * Shows a short "Both are blocked!" toast, taking its context from the activity of the fragment
 * that owns the given call handler.
 */
package com.evtaza.connectworld.base;

import android.widget.Toast;

public final class BothBlockedToastRunnable implements Runnable {
    public final BaseFragment.FragmentCallHandler handler;

    public BothBlockedToastRunnable(BaseFragment.FragmentCallHandler fragmentCallHandler) {
        this.handler = fragmentCallHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.handler.baseFragment.activity, "Both are blocked!", Toast.LENGTH_SHORT).show();
    }
}
