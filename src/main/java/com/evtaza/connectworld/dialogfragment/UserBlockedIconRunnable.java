/*
 * Sets the profile dialog's blocked icon to the ic_user_bloed drawable, the counterpart of
 * BlockedUserIconRunnable's ic_blockeduser; because it changes a view, it has to run on the UI
 * thread.
 */
package com.evtaza.connectworld.dialogfragment;

import com.milky.lite.R;

public final class UserBlockedIconRunnable implements Runnable {
    public final ProfileDialogFragment fragment;

    public UserBlockedIconRunnable(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.binding.blockedIcon.setImageResource(R.drawable.ic_user_bloed);
    }
}
