/*
 * Shows the owner fragment's detection tip layout and text, filling the text with the delay
 * converted to whole seconds.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.milky.lite.R;

/* Runnable to show detection tip */
public final class DetectionTipRunnable implements Runnable {
	public final CameraOffCountdownTimer owner;
	public @Override final void run() {
    // Raises the layout's elevation so it draws above siblings with a lower Z.
    owner.fragment.binding.detectionTipLayout.setTranslationZ(4f);
    owner.fragment.binding.detectionTipLayout.setVisibility(android.view.View.VISIBLE);
    owner.fragment.binding.detectionTipText.setVisibility(android.view.View.VISIBLE);
    // Truncating division: 10000 ms shows 10, and 1500 ms shows 1.
    owner.fragment.binding.detectionTipText.setText(owner.fragment.activity.getResources().getString(R.string.tips_detection_left, delayMillis / 1000));
}
	public final long delayMillis;
	public DetectionTipRunnable(CameraOffCountdownTimer owner, long delayMillis) {
    this.owner = owner;
    this.delayMillis = delayMillis;
  }
}
