/*
 * When run, tells the owning ShareDialogFragment's adapter that its data changed so the list
 * redraws; post it to the main thread.
 */
package com.evtaza.connectworld.dialogfragment;

public final class AdapterRefreshRunnable implements Runnable {
    public final ShareDialogFragment owner;

    public AdapterRefreshRunnable(ShareDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter.notifyDataSetChanged();
    }
}
