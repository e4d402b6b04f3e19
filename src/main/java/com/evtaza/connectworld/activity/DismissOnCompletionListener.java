/*
 * Dismisses the given dialog when the media player finishes playback.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;

/** Dismiss the dialog when media playback completes. */
public final class DismissOnCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * The dialog is dismissed only on normal completion, since this listener is not told about
     * playback errors.
     */
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissOnCompletionListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.dialog.dismiss();
    }
}
