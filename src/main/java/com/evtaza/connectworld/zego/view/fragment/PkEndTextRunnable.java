package com.evtaza.connectworld.zego.view.fragment;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.tools.r8.GeneratedOutlineSupport;

/* Runnable to update PK end time text */
public final class PkEndTextRunnable implements Runnable {
	public final ViewerPkCountdownTimer owner;
	public @Override final void run() {
    // This binding field may be null, and then the text update is skipped.
    if (owner.fragment.binding.pkInclude.pkEndText != null) {
        AppCompatTextView view = owner.fragment.binding.pkInclude.pkEndText;
        // Minutes are padded to two digits, so 3 becomes "03:" after pkEndString. The seconds go
        // to setFormattedText with the same pattern.
        StringBuilder builder = new StringBuilder().append(owner.fragment.pkEndString)
                .append(String.format("%02d", minutes)).append(":");
        GeneratedOutlineSupport.setFormattedText("%02d", new Object[]{seconds}, builder, view);
    }
}
	public final long minutes;
	public final long seconds;
	public PkEndTextRunnable(ViewerPkCountdownTimer owner, long minutes, long seconds) {
    this.owner = owner;
    this.minutes = minutes;
    this.seconds = seconds;
  }
}
