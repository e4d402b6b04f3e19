package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

/**
 * Reports a tap on the chat user by passing true to onChatUserItemClick. ChatNameClickListener
 * passes false for the same callback.
 */
public final class ChatUserClickListener implements View.OnClickListener {
    public final HostRealtimeChatAdapter adapter;
    public final RealtimeChatModel chat;

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onChatUserItemClick(chat, true);
    }

    public ChatUserClickListener(HostRealtimeChatAdapter adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
