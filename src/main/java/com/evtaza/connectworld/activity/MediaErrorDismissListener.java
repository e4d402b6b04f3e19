/*
 * Media player error handler that dismisses the given dialog as soon as playback reports an error.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;

public class MediaErrorDismissListener implements MediaPlayer.OnErrorListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public MediaErrorDismissListener(NewUiProfileActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        dialog.dismiss();
        // Returning false marks the error as unhandled, so the MediaPlayer then calls its
        // completion listener if one is set.
        return false;
    }
}
