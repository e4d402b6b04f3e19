/*
 * Refreshes the owner fragment's call timer text from a remaining time in milliseconds and, in the
 * final seconds, shows a tip with the seconds left.
 */
package com.evtaza.connectworld.zego.view.fragment;

import com.milky.lite.R;

/* Runnable to update countdown display */
public final class CountdownTickRunnable implements Runnable {
	public final ViewerMenuCountdownTimer owner;
	public @Override final void run() {
    owner.fragment.binding.timerInclude.timerText.setText(owner.fragment.convertSecondsToHMmSs(remainingMillis));
    // Integer division truncates, so 5999 ms gives 5 and shows the tip, while 6000 ms gives 6 and
    // does not.
    long second = remainingMillis / 1000;
    if (second < 6) {
        // This only shows the tip; nothing in this runnable hides it again.
        owner.fragment.binding.endTipText.setVisibility(android.view.View.VISIBLE);
        owner.fragment.binding.endTipText.setText(owner.fragment.activity.getResources().getString(R.string.tips_end, second));
    }
}
	public final long remainingMillis;
	public CountdownTickRunnable(ViewerMenuCountdownTimer owner, long remainingMillis) {
    this.owner = owner;
    this.remainingMillis = remainingMillis;
  }
}
