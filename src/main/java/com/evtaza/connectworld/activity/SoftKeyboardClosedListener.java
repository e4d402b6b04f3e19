/*
 * Shared, stateless emoji-library callback that writes only a debug log line under
 * MediaPostActivity's tag when the soft keyboard closes.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

public final class SoftKeyboardClosedListener implements com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener {
    public static final SoftKeyboardClosedListener INSTANCE = new SoftKeyboardClosedListener();

    @Override
    public final void onKeyboardClose() {
        Log.d(MediaPostActivity.TAG, "Closed soft keyboard");
    }
}
