package com.evtaza.connectworld.activity;

import com.vanniktech.emoji.EmojiImageView;

/**
 * Stateless shared listener. Use INSTANCE; the view and the emoji are ignored.
 */
public final class EmojiClickNoOpListener implements com.vanniktech.emoji.listeners.b_2 {
    public static final EmojiClickNoOpListener INSTANCE = new EmojiClickNoOpListener();

    @Override // com.vanniktech.emoji.listeners.b_2
    public final void a(EmojiImageView emojiImageView, com.vanniktech.emoji.emoji.b_2 emoji) {
        // Nothing to do.
    }
}
