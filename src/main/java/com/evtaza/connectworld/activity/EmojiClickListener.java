/*
 * Shared, stateless emoji click handler that only writes a debug log line under
 * MediaPostActivity's tag; it does not insert or otherwise use the clicked emoji.
 */
package com.evtaza.connectworld.activity;

import android.util.Log;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;

public final class EmojiClickListener implements OnEmojiClickListener {
    public static final EmojiClickListener INSTANCE = new EmojiClickListener();

    @Override
    public final void onEmojiClick(EmojiImageView imageView, Emoji emoji) {
        Log.d(MediaPostActivity.TAG, "Clicked on emoji");
    }
}
