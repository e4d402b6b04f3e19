package com.evtaza.connectworld.utils;

import android.media.MediaPlayer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class RingtonePlayer {
     public static MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Stops the player if it is playing, then resets and releases it and drops the reference.
     */
    public static void stopAndReset() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
