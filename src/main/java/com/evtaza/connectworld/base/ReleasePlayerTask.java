/*
 * Runnable that stops and releases the fragment's ExoPlayer and then clears the field, so a second
 * run finds null and does nothing.
 */
package com.evtaza.connectworld.base;

import com.google.android.exoplayer2.BasePlayer;

public final class ReleasePlayerTask implements Runnable {
    public final BaseFragment baseFragment;

    public ReleasePlayerTask(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public final void run() {
        BasePlayer basePlayer = baseFragment.player;
        if (basePlayer != null) {
            basePlayer.stop();
            baseFragment.player.release();
            baseFragment.player = null;
        }
    }
}
