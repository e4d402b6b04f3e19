/*
 * Stateless emoji-keyboard backspace handler, shared through INSTANCE, that only writes a debug
 * log line under MediaPostActivity's tag and edits no text.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;
import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class BackspaceClickListener implements OnEmojiBackspaceClickListener {
    public static final BackspaceClickListener INSTANCE = new BackspaceClickListener();

    @Override
    public final void onEmojiBackspaceClick(View view) {
        Log.d(MediaPostActivity.TAG, "Clicked on Backspace");
    }
}
