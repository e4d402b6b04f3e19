package com.evtaza.connectworld.activity;

import android.view.View;

/**
 * Hides the empty layout, shows the follow list and refreshes its adapter.
 */
public final class FollowListRefreshTask implements Runnable {
    public final NewUserFollowActivity activity;

    public FollowListRefreshTask(NewUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.emptyLayout.setVisibility(View.GONE);
        activity.binding.followRecycler.setVisibility(View.VISIBLE);
        // Redraws the whole list, because the loader thread has already appended rows to
        // followList.
        activity.followAdapter.notifyDataSetChanged();
    }
}
