/*
 * Drives the shared player's lifecycle for VideoShowPlayerRecyclerView: it loops finished videos
 * and, when the player becomes ready, moves the player view into the media container chosen by
 * updatePlayback. It shares the isPlayerAttached flag with the recycler's removePlayerView and
 * with AttachStateListener, which clear it when the view is detached.
 */
package com.evtaza.connectworld.exoplayer;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

public class PlayerEventListener implements Player.Listener {
    public final VideoShowPlayerRecyclerView playerRecycler;

    public PlayerEventListener(VideoShowPlayerRecyclerView playerRecycler) {
        this.playerRecycler = playerRecycler;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_ENDED:
                // Seeking back to 0 makes the current video start over.
                this.playerRecycler.exoPlayer.seekTo(0L);
                break;
            case Player.STATE_IDLE:
                break;
            case Player.STATE_READY:
                if (this.playerRecycler.exoPlayer != null) {
                    this.playerRecycler.exoPlayer.setVolume(1.0F);
                }

                // The view joins the row only once playback is ready; the flag prevents a second
                // addView, which would throw because the view already has a parent.
                if (!playerRecycler.isPlayerAttached) {
                    playerRecycler.mediaContainer.addView(playerRecycler.playerView);
                    playerRecycler.isPlayerAttached = true;
                    playerRecycler.playerView.requestFocus();
                    playerRecycler.playerView.setVisibility(View.VISIBLE);
                    playerRecycler.playerView.setAlpha(1.0F);
                    break;
                }
        }

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A playback error moves selection to the last item; updatePlayback does nothing if that
        // item is already active.
        this.playerRecycler.updatePlayback(true);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public void onSeekProcessed() {

    }
}
