package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.Chat;

import java.util.List;

/**
 * Stores a page of chat messages from the server in the local ChatConversation table. Runs on its
 * own thread; a null or empty page stores nothing.
 */
public final class SaveChatListTask implements Runnable {
    public final ChatRoomViewmodel viewModel;
    public final List<Chat> chats;

    public SaveChatListTask(ChatRoomViewmodel viewModel, List<Chat> chats) {
        this.viewModel = viewModel;
        this.chats = chats;
    }

    @Override
    public void run() {
        if (chats != null && !chats.isEmpty()) {
            viewModel.getChatDao().insertChats(chats);
        }
    }
}
