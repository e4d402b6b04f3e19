package com.evtaza.connectworld.activity;

public final class VideoCallButtonRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public VideoCallButtonRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.videoCallLayout.setBackground(null);
        // 0 is View.VISIBLE and 8 is View.GONE. This shows the disabled icon and the unavailable
        // view and hides the active icon.
        activity.binding.videoCallDisabledIcon.setVisibility(0);
        activity.binding.videoCallText.setText("Video Call Me");
        activity.binding.videoCallText.setEnabled(false);
        activity.binding.videoCallActiveIcon.setVisibility(8);
        activity.binding.unavailableView.setVisibility(0);
    }
}
