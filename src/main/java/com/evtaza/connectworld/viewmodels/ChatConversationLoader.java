package com.evtaza.connectworld.viewmodels;

/**
 * Opening a conversation reads it: the stored messages of the conversation are marked read
 * (admin_read "1") in the local table. Runs on its own thread.
 */
public final class ChatConversationLoader implements Runnable {
    public final ChatRoomViewmodel viewModel;
    public final String conversationId;

    public ChatConversationLoader(ChatRoomViewmodel viewModel, String conversationId) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        if (conversationId != null && !conversationId.isEmpty()) {
            viewModel.getChatDao().setValue(conversationId, "1");
        }
    }
}
