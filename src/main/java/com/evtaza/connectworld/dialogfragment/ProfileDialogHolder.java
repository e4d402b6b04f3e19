package com.evtaza.connectworld.dialogfragment;

/**
 * The live profile dialog's profile-details reply that a block or unblock runnable acts on
 * (BlockUserIconRunnable unblocks the user, UnblockUserIconRunnable blocks them).
 */
public final class ProfileDialogHolder {
    public final ProfileDialogFragment$3 owner;

    public ProfileDialogHolder(ProfileDialogFragment$3 owner) {
        this.owner = owner;
    }
}
