/*
 * Checks on the current thread whether userDao reports the profile's user as pending. Only the
 * view update is posted to the UI thread: UnmuteUiRunnable when the user is pending,
 * MuteUiRunnable when not.
 */
package com.evtaza.connectworld.dialogfragment;

public final class MuteCheckRunnable implements Runnable {
    public final ProfileDialogFragment fragment;

    public MuteCheckRunnable(ProfileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProfileDialogFragment host = fragment;
        if (host.userDao.isPending(host.user.getUser_id())) {
            host.activity.runOnUiThread(new UnmuteUiRunnable(host));
        } else {
            host.activity.runOnUiThread(new MuteUiRunnable(host));
        }
    }
}
