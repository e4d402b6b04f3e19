/*
 * Runs one PK countdown update on the owner timer's fragment. It switches into the PK view if not
 * already there, writes the remaining time after pkEndString, and starts the countdown animation
 * in the last ten seconds.
 */
package com.evtaza.connectworld.zego.view.fragment;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.tools.r8.GeneratedOutlineSupport;

/* Runnable to handle PK countdown motion */
public final class PkCountdownMotionRunnable implements Runnable {
	public final ViewerPkCountdownTimer owner;
	public @Override final void run() {
    // Guards pkingView so that it runs only while isPkView is false.
    if (!owner.fragment.isPkView) {
        owner.fragment.pkingView();
    }
    if (owner.fragment.binding.pkInclude.pkEndText != null) {
        AppCompatTextView view = owner.fragment.binding.pkInclude.pkEndText;
        // Minutes are zero-padded to two digits, so 3 minutes and 7 seconds gives pkEndString
        // followed by "03:", and the seconds go to the helper with the same "%02d" pattern.
        StringBuilder builder = new StringBuilder().append(owner.fragment.pkEndString)
                .append(String.format("%02d", minutes)).append(":");
        GeneratedOutlineSupport.setFormattedText("%02d", new Object[]{seconds}, builder, view);
    }
    // The threshold is inclusive: 10000 ms left triggers it, and 10001 does not. The asset is
    // loaded again on every run at or below the threshold.
    if (millisUntilFinished <= 10000) {
        owner.fragment.binding.pkInclude.pkCountdownSvga.setVisibility(android.view.View.VISIBLE);
        owner.fragment.commonMethods.loadSvgaAsset("pk_countdown_motion.svga", owner.fragment.binding.pkInclude.pkCountdownSvga);
    }
}
	public final long minutes;
	public final long seconds;
	public final long millisUntilFinished;
	public PkCountdownMotionRunnable(ViewerPkCountdownTimer owner, long minutes, long seconds, long millisUntilFinished) {
    this.owner = owner;
    this.minutes = minutes;
    this.seconds = seconds;
    this.millisUntilFinished = millisUntilFinished;
  }
}
