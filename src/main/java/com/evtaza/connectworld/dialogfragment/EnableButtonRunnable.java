/*
 * When run, re-enables the owning ScratchDialogFragment's claim-reward button; it touches a view,
 * so it must run on the main thread.
 */
package com.evtaza.connectworld.dialogfragment;

public final class EnableButtonRunnable implements Runnable {
    public final ScratchDialogFragment owner;

    public EnableButtonRunnable(ScratchDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.binding.scratchClaimRewardBtn.setEnabled(true);
    }
}
