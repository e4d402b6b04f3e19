package com.evtaza.connectworld.dialogfragment;

/**
 * The live profile dialog's profile-details reply that a block or unblock runnable acts on
 * (BlockUserIconRunnable unblocks the user, UnblockUserIconRunnable blocks them).
 */
public final class ProfileDialogHolder {
    public final LiveProfileBlockDetailsCallback owner;

    public ProfileDialogHolder(LiveProfileBlockDetailsCallback owner) {
        this.owner = owner;
    }
}
