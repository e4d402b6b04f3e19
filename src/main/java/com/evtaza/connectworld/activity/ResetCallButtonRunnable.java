/*
 * Returns the profile screen's call button to its idle look by clearing its background, showing
 * the icon and container, hiding the loader, resetting the label to "Video Call Me" and disabling
 * that label.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

public final class ResetCallButtonRunnable implements Runnable {
    public final NewUiProfileActivity activity;

    public ResetCallButtonRunnable(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.callButton.setBackground(null);
        activity.binding.callIcon.setVisibility(View.VISIBLE);
        activity.binding.callText.setText("Video Call Me");
        activity.binding.callText.setEnabled(false);
        activity.binding.callLoader.setVisibility(View.GONE);
        activity.binding.callContainer.setVisibility(View.VISIBLE);
    }
}
