package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

/**
 * A tap on a live chat sender's name: hands the message to the adapter's item listener (false:
 * not the report button).
 */
public final class ChatNameClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter3 adapter;
    public final RealtimeChatModel chat;

    public ChatNameClickListener(RealtimeChatAdapter3 adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onChatUserItemClick(chat, false);
    }
}
