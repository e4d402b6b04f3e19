/*
 * Writes a debug log line each time the soft keyboard opens.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;

/** Logs when the soft keyboard opens. */
public final class SoftKeyboardOpenListener implements OnSoftKeyboardOpenListener {
    /**
     * The listener keeps no state, so one shared instance is reused.
     */
    public static final SoftKeyboardOpenListener instance = new SoftKeyboardOpenListener();

    @Override
    public final void onKeyboardOpen(int keyboardHeight) {
        // The keyboard height is ignored, and only the event itself is logged.
        Log.d(MediaPostActivity.TAG, "Opened soft keyboard");
    }
}
