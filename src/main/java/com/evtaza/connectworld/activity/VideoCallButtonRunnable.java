/*
 * Switches the profile's video call button to its unavailable look. The background is cleared, the
 * label is set to "Video Call Me" and disabled, and the unavailable view is shown.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class VideoCallButtonRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public VideoCallButtonRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.videoCallLayout.setBackground(null);
        // This shows the disabled icon and the unavailable view and hides the active icon.
        activity.binding.videoCallDisabledIcon.setVisibility(View.VISIBLE);
        activity.binding.videoCallText.setText("Video Call Me");
        // Disabling the label stops clicks on the text view only; the surrounding layout is not
        // disabled here.
        activity.binding.videoCallText.setEnabled(false);
        activity.binding.videoCallActiveIcon.setVisibility(View.GONE);
        activity.binding.unavailableView.setVisibility(View.VISIBLE);
    }
}
