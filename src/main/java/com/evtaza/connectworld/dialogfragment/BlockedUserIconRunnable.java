/*
 * Sets the profile dialog's blocked icon to the ic_blockeduser drawable; because it changes a
 * view, it has to run on the UI thread.
 */
package com.evtaza.connectworld.dialogfragment;

import com.milky.lite.R;

public final class BlockedUserIconRunnable implements Runnable {
    public final ProfileDialogFragment fragment;

    public BlockedUserIconRunnable(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.binding.blockedIcon.setImageResource(R.drawable.ic_blockeduser);
    }
}
