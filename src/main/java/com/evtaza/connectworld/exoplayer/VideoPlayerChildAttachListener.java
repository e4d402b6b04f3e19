/*
 * Records which rows are on screen each time a child view leaves the window. It stores the layout
 * manager's first and last visible positions in the player view's startPosition and endPosition.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoPlayerChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VideoPlayerRecyclerView playerView;

    public VideoPlayerChildAttachListener(VideoPlayerRecyclerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The layout manager must be a LinearLayoutManager, or this throws ClassCastException.
        // With nothing visible, both positions become RecyclerView.NO_POSITION (-1).
        playerView.startPosition = ((LinearLayoutManager) playerView.getLayoutManager()).findFirstVisibleItemPosition();
        playerView.endPosition = ((LinearLayoutManager) playerView.getLayoutManager()).findLastVisibleItemPosition();

        }
}
