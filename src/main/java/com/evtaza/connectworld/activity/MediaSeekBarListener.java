/*
 * Keeps MediaPostActivity's play controls in step with the seek bar.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

/**
 * Seek bar listener for MediaPostActivity: shows the play image, hides the pause image and
 * resets the progress when the player has stopped, and seeks the player on release.
 */
public class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaPostActivity activity;

    public MediaSeekBarListener(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        double current = progress / 1000.0f;
        Math.ceil(current);
        int max = seek.getMax();
        double percent = progress / (double) max;
        int thumbOffset = seek.getThumbOffset();
        int thumbPos = (int) Math.round(percent * (seek.getWidth() - (thumbOffset * 2)));
        int progressWidth = activity.binding.progressLayout.getWidth();
        // If the player exists but is not playing while progress is above 0, the UI resets to
        // "play". Calling setProgress(0) fires this callback again with progress 0, and the check
        // above ends that second call.
        if (progress > 0) {
            MediaPlayer mp = activity.mediaPlayer;
            if (mp != null) {
                if (!mp.isPlaying()) {
                    activity.binding.playImage.setVisibility(View.VISIBLE);
                    activity.binding.pauseImage.setVisibility(View.INVISIBLE);
                    activity.binding.seekBar.setProgress(0);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        MediaPlayer mp = activity.mediaPlayer;
        // Seeking happens only while the player is playing. The bar's progress is passed straight
        // to seekTo, which takes milliseconds; for example, progress 5000 seeks to 5 seconds.
        if (mp != null && mp.isPlaying()) {
            activity.mediaPlayer.seekTo(seek.getProgress());
        }
    }
}
