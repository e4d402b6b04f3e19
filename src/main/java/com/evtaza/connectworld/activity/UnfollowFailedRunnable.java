package com.evtaza.connectworld.activity;

import android.widget.Toast;
import com.milky.lite.R;

/** The unfollow failed: the user is still followed, and the viewer is told. */
public final class UnfollowFailedRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public UnfollowFailedRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isFollowed = true;
        activity.binding.followButton.setImageResource(R.drawable.ic_tick_checked);
        Toast.makeText(activity, R.string.api_error, Toast.LENGTH_SHORT).show();
    }
}
