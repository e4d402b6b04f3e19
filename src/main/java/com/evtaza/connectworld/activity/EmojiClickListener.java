package com.evtaza.connectworld.activity;

import android.util.Log;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.b_2;

public final class EmojiClickListener implements b_2 {
    /**
     * One shared instance serves every click. A click only writes a debug log, and the emoji is
     * not used.
     */
    public static final EmojiClickListener INSTANCE = new EmojiClickListener();

    @Override
    public final void a(EmojiImageView imageView, Emoji emoji) {
        Log.d(MediaPostActivity.TAG, "Clicked on emoji");
    }
}
