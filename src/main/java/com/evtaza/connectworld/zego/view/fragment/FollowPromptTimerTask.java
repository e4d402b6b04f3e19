package com.evtaza.connectworld.zego.view.fragment;

import com.evtaza.connectworld.model.AllUserModeV1;

import java.util.TimerTask;

/**
 * The follow prompt's timer task of a live page: run with show = true it shows the prompt for the
 * host being watched (ShowFollowRunnable, which also schedules the hiding); with show = false it
 * hides the prompt again (HideViewsRunnable).
 */
public class FollowPromptTimerTask extends TimerTask {
    public final ZegoLiveViewPagerFragment fragment;
    public final AllUserModeV1.UsersBean user;
    public final boolean show;

    public FollowPromptTimerTask(ZegoLiveViewPagerFragment fragment, AllUserModeV1.UsersBean user, boolean show) {
        this.fragment = fragment;
        this.user = user;
        this.show = show;
    }

    @Override
    public void run() {
        if (fragment.activity == null || !fragment.isAdded()) {
            return;
        }
        fragment.activity.runOnUiThread(show ? new ShowFollowRunnable(this, user) : new HideViewsRunnable(this));
    }
}
