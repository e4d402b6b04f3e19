package com.evtaza.connectworld.adapter;

import com.evtaza.connectworld.model.ChatConversationMakin;

/**
 * A screen that opens the chat room for a conversation made or found for it (for example the
 * profile screen's chat button).
 */
public interface ChatClickListener {
    void onChatClick(ChatConversationMakin conversation);
}
