package com.evtaza.connectworld.activity;

import android.view.View;

/**
 * Today's free call is used (a preference under today's date exists): the call button loses its
 * free badge and shows the paid video call with its call rate instead.
 */
public final class TodayStoredRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public TodayStoredRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.freeBadgeIcon.setVisibility(View.GONE);
        activity.binding.freeLabelLayout.setVisibility(View.VISIBLE);
        activity.binding.premiumBadge.setVisibility(View.VISIBLE);
        activity.binding.planLabel.setText("Video Call");
        activity.binding.planLabel.setEnabled(true);
    }
}
