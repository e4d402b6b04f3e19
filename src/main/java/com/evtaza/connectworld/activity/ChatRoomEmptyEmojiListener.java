/*
 * One shared instance handles emoji-keyboard backspace clicks; the handler only reads
 * ChatRoomActivity.DEFAULT_MODE into a local and changes no state.
 */
package com.evtaza.connectworld.activity;

import android.view.View;

import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;

public final class ChatRoomEmptyEmojiListener implements OnEmojiBackspaceClickListener {
    public static final ChatRoomEmptyEmojiListener INSTANCE = new ChatRoomEmptyEmojiListener();

    @Override
    public final void onEmojiBackspaceClick(View view) {
        int i = ChatRoomActivity.DEFAULT_MODE;
    }
}
