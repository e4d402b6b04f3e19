package com.evtaza.connectworld.activity;

import android.view.View;

/**
 * Runnable posted when the follow list has no data: shows the empty layout and hides the list.
 */
public final class ShowFollowEmptyTask implements Runnable {
    public final NewUserFollowActivity activity;

    public ShowFollowEmptyTask(NewUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // FollowListLoaderTask posts this only when no page was found and the list is still empty.
        activity.binding.emptyLayout.setVisibility(View.VISIBLE);
        activity.binding.followRecycler.setVisibility(View.GONE);
    }
}
