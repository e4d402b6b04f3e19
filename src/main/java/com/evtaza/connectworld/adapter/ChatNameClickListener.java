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
        HostRealtimeChatAdapter adapter = this.adapter;
        RealtimeChatModel realtimeChatModel = this.chat;

        // Types "3" and "request" are ignored here. getType() must not be null, or equals throws.
        if (!realtimeChatModel.getType().equals("3") && !realtimeChatModel.getType().equals("request")) {
            adapter.clickListener.onChatUserItemClick(realtimeChatModel, false);
        }
    }

    public ChatNameClickListener(HostRealtimeChatAdapter adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
