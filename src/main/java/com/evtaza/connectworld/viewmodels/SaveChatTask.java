package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.Chat;

/**
 * Stores one chat message in the local ChatConversation table. Runs on its own thread.
 */
public final class SaveChatTask implements Runnable {
    public final ChatRoomViewmodel viewModel;
    public final Chat chat;

    public SaveChatTask(ChatRoomViewmodel viewModel, Chat chat) {
        this.viewModel = viewModel;
        this.chat = chat;
    }

    @Override
    public void run() {
        viewModel.getChatDao().insertChat(chat);
    }
}
