package com.evtaza.connectworld.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts playback when the list stops scrolling. On idle it first reshows the cover image if one
 * exists. At the bottom of the list it posts a ScrollCheckRunnable on the main thread after 500
 * milliseconds. Otherwise, if there are media items, it plays the visible video right away.
 */
public class VideoPlayerScrollListener extends RecyclerView.OnScrollListener {
    public final VideoPlayerRecyclerView playerView;

    public VideoPlayerScrollListener(VideoPlayerRecyclerView playerView) {
        super();
        this.playerView = playerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (playerView.coverImage != null){
                playerView.coverImage.setVisibility(View.VISIBLE);
            }

            // canScrollVertically(1) is false once the list cannot move further down. In that case
            // playVisibleVideo is not called directly here.
            if (!rv.canScrollVertically(1)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ScrollCheckRunnable(this), 500);
            } else if (playerView.mediaObjects.size() > 0){
                playerView.playVisibleVideo(false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
