/*
 * Shared do-nothing emoji-click listener: INSTANCE can be passed wherever the emoji library
 * requires a listener but clicks need no handling.
 */
package com.evtaza.connectworld.activity;

import com.vanniktech.emoji.EmojiImageView;

public final class EmojiClickNoOpListener implements com.vanniktech.emoji.listeners.OnEmojiClickListener {
    public static final EmojiClickNoOpListener INSTANCE = new EmojiClickNoOpListener();

    @Override
    public final void onEmojiClick(EmojiImageView emojiImageView, com.vanniktech.emoji.emoji.Emoji emoji) {
        // Nothing to do.
    }
}
