/*
 * Runnable that puts the profile screen into status mode by showing the status layout and hiding
 * the action and extra layouts. Its field named activity holds the ProfileStatusReceiver, whose
 * own activity field is the profile screen.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ProfileVisibilityRunnable implements Runnable {
    public final NewUiProfileActivity.ProfileStatusReceiver activity;

    public ProfileVisibilityRunnable(NewUiProfileActivity.ProfileStatusReceiver receiver) {
        this.activity = receiver;
    }

    @Override
    public final void run() {
        activity.activity.binding.statusLayout.setVisibility(View.VISIBLE);
        activity.activity.binding.actionLayout.setVisibility(View.GONE);
        activity.activity.binding.extraLayout.setVisibility(View.GONE);
    }
}
