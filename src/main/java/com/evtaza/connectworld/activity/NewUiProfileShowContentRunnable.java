/*
 * Moves NewUiProfileActivity from loading to loaded: contentLayout becomes visible while
 * progressView and emptyView are both hidden, so only the content shows.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class NewUiProfileShowContentRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileViewHolder owner;

    public NewUiProfileShowContentRunnable(NewUiProfileActivity.ProfileViewHolder profileViewHolder) {
        this.owner = profileViewHolder;
    }

    public final void run() {
        owner.activity.binding.contentLayout.setVisibility(View.VISIBLE);
        owner.activity.binding.progressView.setVisibility(View.GONE);
        owner.activity.binding.emptyView.setVisibility(View.GONE);
    }
}
