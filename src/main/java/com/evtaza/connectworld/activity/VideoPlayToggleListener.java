/*
 * Play/pause toggle for a VideoView. The icon shown matches the action just taken, and each tap
 * queues HideImagesRunnable for both icons two seconds later.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public final class VideoPlayToggleListener implements View.OnClickListener {
    public final VideoView videoView;
    public final ImageView playIcon;
    public final ImageView pauseIcon;
    public final Handler handler;

    public VideoPlayToggleListener(VideoView videoView, ImageView playIcon, ImageView pauseIcon, Handler handler) {
        this.videoView = videoView;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        // isPlaying decides the branch, so a paused or finished video starts and a playing one
        // pauses.
        if (!videoView.isPlaying()) {
            playIcon.setVisibility(View.GONE);
            pauseIcon.setVisibility(View.VISIBLE);
            videoView.start();
        } else {
            playIcon.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.GONE);
            videoView.pause();
        }
        // Each tap posts a new delayed runnable without removing earlier ones, so one from a
        // previous tap can run before this tap's two seconds pass.
        handler.postDelayed(new HideImagesRunnable(playIcon, pauseIcon), 2000L);
    }

}
