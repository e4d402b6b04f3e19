/*
 * Shared stateless listener for the emoji keyboard's backspace key; a click only reads
 * BottomChatRoomFragment.requestCode into a local variable.
 */
package com.evtaza.connectworld.fragment.bottom_chat;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class EmojiViewListener implements OnEmojiBackspaceClickListener {
    public static final EmojiViewListener INSTANCE = new EmojiViewListener();

    @Override
    public final void onEmojiBackspaceClick(View view) {
        int requestCode = BottomChatRoomFragment.requestCode;
    }
}
