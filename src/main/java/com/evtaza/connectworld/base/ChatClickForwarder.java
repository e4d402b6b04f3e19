package com.evtaza.connectworld.base;

import com.evtaza.connectworld.adapter.ChatClickListener;
import com.evtaza.connectworld.listener.ChatConversationListener;
import com.evtaza.connectworld.model.ChatConversationMakin;

/**
 * Hands a conversation made for a chat opening to a screen that listens with ChatClickListener.
 * A clear request has nothing to clear on such a screen and is dropped.
 */
public final class ChatClickForwarder implements ChatConversationListener {
    public final ChatClickListener listener;

    public ChatClickForwarder(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChatConversationSelected(ChatConversationMakin chatConversation) {
        listener.onChatClick(chatConversation);
    }

    @Override
    public void onChatClear() {
        // no chat list on the opening screen
    }
}
