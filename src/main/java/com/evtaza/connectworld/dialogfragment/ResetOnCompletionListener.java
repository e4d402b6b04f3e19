/*
 * Stateless completion listener shared through one instance; it resets each player that finishes,
 * returning it to the idle state.
 */
package com.evtaza.connectworld.dialogfragment;

import android.media.MediaPlayer;

public final class ResetOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final ResetOnCompletionListener instance = new ResetOnCompletionListener();

    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
    }
}
