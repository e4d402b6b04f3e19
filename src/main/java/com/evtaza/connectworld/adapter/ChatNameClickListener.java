package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

/**
 * A tap on a live chat sender's name: hands the message to the adapter's item listener (false:
 * not the report button), except for rows of type "3" and "request".
 */
public final class ChatNameClickListener implements View.OnClickListener {
    public final HostRealtimeChatAdapter adapter;
    public final RealtimeChatModel chat;

    @Override
    public final void onClick(View view) {

        // Types "3" and "request" are ignored here. getType() must not be null, or equals throws.
        if (!chat.getType().equals("3") && !chat.getType().equals("request")) {
            adapter.clickListener.onChatUserItemClick(chat, false);
        }
    }

    public ChatNameClickListener(HostRealtimeChatAdapter adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
