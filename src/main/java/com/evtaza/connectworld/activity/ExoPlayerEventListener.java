/*
 * Player listener for the profile video. Buffering is only logged, and reaching the end seeks back
 * to the start. Becoming ready swaps the loading view for the player view and refreshes the level
 * badge. A position discontinuity with reason 5 swaps them back, so the loading view stays until
 * the next ready state. The remaining callbacks do nothing.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

public class ExoPlayerEventListener implements Player.Listener {

    public final NewUiProfileActivity activity;

    public ExoPlayerEventListener(NewUiProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                Log.e(activity.tag, "onPlayerStateChanged: Buffering video.");
                break;
            case Player.STATE_ENDED:
                Log.d(activity.tag, "onPlayerStateChanged: Video ended.");
                // Seeking to 0 restarts the video from the beginning. Whether it plays on depends
                // on the player's playWhenReady setting.
                activity.exoPlayer.seekTo(0L);
                break;
            case Player.STATE_READY:
                // The player view is revealed and the loading view hidden only here, once the
                // player reports it can play.
                activity.binding.playerView.setVisibility(View.VISIBLE);
                activity.binding.loadingView.setVisibility(View.GONE);
                activity.updateLevelBadge();
                Log.e(activity.tag, "onPlayerStateChanged: Ready to play.");
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Other discontinuity reasons leave both views as they are.
        if (reason == 5) {
            activity.binding.playerView.setVisibility(View.GONE);
            activity.binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e(activity.tag, "onPlayerStateChanged: Ready to play.");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }
}
