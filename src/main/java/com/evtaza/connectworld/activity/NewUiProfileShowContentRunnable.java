package com.evtaza.connectworld.activity;

public final class NewUiProfileShowContentRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileViewHolder owner;

    public NewUiProfileShowContentRunnable(NewUiProfileActivity.ProfileViewHolder profileViewHolder) {
        this.owner = profileViewHolder;
    }

    /**
     * Shows the profile content and hides the progress and empty views; 0 is VISIBLE and 8 is
     * GONE.
     */
    public final void run() {
        NewUiProfileActivity.ProfileViewHolder profileViewHolder = this.owner;
        profileViewHolder.activity.binding.contentLayout.setVisibility(0);
        profileViewHolder.activity.binding.progressView.setVisibility(8);
        profileViewHolder.activity.binding.emptyView.setVisibility(8);
    }
}
