/*
 * Shows a short toast with the muted-by-host string, built with the application context rather
 * than the activity itself.
 */
package com.evtaza.connectworld.zego.view.fragment;

import android.widget.Toast;

import com.milky.lite.R;

/* Runnable to show muted toast */
public final class MutedToastRunnable implements Runnable {
	public final ZegoLiveViewPagerFragment owner;
	public @Override final void run() {
    Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.muted_by_host), Toast.LENGTH_SHORT).show();
}
	public MutedToastRunnable(ZegoLiveViewPagerFragment owner) {
    this.owner = owner;
  }
}
