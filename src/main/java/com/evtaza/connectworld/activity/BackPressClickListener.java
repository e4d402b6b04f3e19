/*
 * Lets any view act as a back button for the follow list screen.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

/**
 * Click listener that calls onBackPressed() on NewUserFollowActivity.
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final NewUserFollowActivity activity;

    public BackPressClickListener(NewUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Runs the activity's own back handling, whether default or overridden; the tapped view is
        // ignored.
        activity.onBackPressed();
    }
}
