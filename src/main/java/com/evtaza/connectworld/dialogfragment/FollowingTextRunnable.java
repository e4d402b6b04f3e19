/*
 * Runnable that sets the fragment's follow view label to Following, the counterpart of
 * FollowTextRunnable; run it on the UI thread.
 */
package com.evtaza.connectworld.dialogfragment;

public final class FollowingTextRunnable implements Runnable {
    public final BlockReportDialogFragment fragment;

    public FollowingTextRunnable(BlockReportDialogFragment blockReportDialogFragment) {
        this.fragment = blockReportDialogFragment;
    }

    public final void run() {
        this.fragment.followView.setText("Following");
    }
}
