package com.evtaza.connectworld.activity;

/**
 * Handles a tap on the message banner of a blocked sender (run it off the UI thread): the
 * sender's id is logged and the viewer is told the chat is blocked.
 */
public final class ProfileBlockLog implements Runnable {
    public final NewUiProfileActivity owner;

    public ProfileBlockLog(NewUiProfileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.notificationModel == null || !owner.blockDao.isBlocked(owner.notificationModel.getUserId())) {
            return;
        }
        owner.runOnUiThread(new NewUiProfileLogRunnable(this));
        owner.runOnUiThread(new NewUiProfileToastRunnable(this));
    }
}
