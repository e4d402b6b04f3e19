package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

/**
 * Opens a chat from an item tap, except for item types that must not open one.
 */
public final class ChatItemClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter3 adapter;
    public final RealtimeChatModel chat;

    @Override
    public final void onClick(View view) {
        RealtimeChatAdapter3 adapter = this.adapter;
        RealtimeChatModel realtimeChatModel = this.chat;

        // Types "3" and "request" are ignored here. getType() must not be null, or equals throws.
        if (!realtimeChatModel.getType().equals("3") && !realtimeChatModel.getType().equals("request")) {
            adapter.clickListener.onChatUserItemClick(realtimeChatModel, false);
        }
    }

    public ChatItemClickListener(RealtimeChatAdapter3 adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
