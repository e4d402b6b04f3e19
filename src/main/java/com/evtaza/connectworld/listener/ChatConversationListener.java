/*
 * Callback for picking a chat conversation or for clearing the chat.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.ChatConversationMakin;

public interface ChatConversationListener {

    void onChatConversationSelected(ChatConversationMakin chatConversation);

    void onChatClear();
}
