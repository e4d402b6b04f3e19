/*
 * Starts the VideoView as soon as its media player reports that the source is prepared, so
 * playback begins without a tap.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.videoView.start();
    }
}
