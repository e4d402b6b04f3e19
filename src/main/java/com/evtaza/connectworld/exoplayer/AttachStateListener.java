/*
 * Keeps the shared player view out of recycled rows: when the row hosting it leaves the window,
 * the player is detached and playback selection is reset.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VideoShowPlayerRecyclerView playerRecycler;

    public AttachStateListener(VideoShowPlayerRecyclerView playerRecycler) {
        this.playerRecycler = playerRecycler;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        View currentView = this.playerRecycler.currentItemView;
        // Only the row stored as currentItemView counts, and only while the player is inside it;
        // setting activeIndex to -1 lets updatePlayback pick that same position again later.
        if (currentView != null && currentView.equals(view) && this.playerRecycler.isPlayerAttached) {
            this.playerRecycler.removePlayerView(this.playerRecycler.playerView);
            this.playerRecycler.activeIndex = -1;
            this.playerRecycler.playerView.setVisibility(View.INVISIBLE);
        }

    }


}
