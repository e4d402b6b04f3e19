/*
 * Runnable that sets the fragment's follow view label to Follow; as it touches a view, it must run
 * on the UI thread.
 */
package com.evtaza.connectworld.dialogfragment;

public final class FollowTextRunnable implements Runnable {
    public final BlockReportDialogFragment fragment;

    public FollowTextRunnable(BlockReportDialogFragment blockReportDialogFragment) {
        this.fragment = blockReportDialogFragment;
    }

    public final void run() {
        this.fragment.followView.setText("Follow");
    }
}
