/*
 * Looks up whether a block record links the signed-in user's id and the profile user's id. It then
 * posts UserBlockedIconRunnable or BlockedUserIconRunnable to the UI thread, which sets the block
 * icon.
 */
package com.evtaza.connectworld.dialogfragment;

public final class BlockIconCheckRunnable implements Runnable {
    public final ProfileDialogFragment fragment;

    public BlockIconCheckRunnable(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProfileDialogFragment host = fragment;
        // The lookup runs on whatever thread runs this runnable; only the icon update is moved to
        // the UI thread.
        if (host.userDao.existsBetween(host.session.getStringValue("user_id"), host.user.getUser_id())) {
            host.activity.runOnUiThread(new UserBlockedIconRunnable(host));
        } else {
            host.activity.runOnUiThread(new BlockedUserIconRunnable(host));
        }
    }
}
