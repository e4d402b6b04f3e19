package com.evtaza.connectworld.viewmodels;

import com.evtaza.connectworld.model.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the locally stored messages of one conversation and posts them, newest first, to
 * chatListLiveData (an empty list when nothing is stored, so the screen asks the server). Runs
 * on its own thread.
 */
public final class ChatListLoader implements Runnable {
    public final ChatRoomViewmodel viewModel;
    public final String conversationId;

    public ChatListLoader(ChatRoomViewmodel viewModel, String conversationId) {
        this.viewModel = viewModel;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        List<Chat> stored = viewModel.getChatDao().getChats(conversationId);
        List<Chat> newestFirst = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        Collections.reverse(newestFirst);
        viewModel.getChatListLiveData().postValue(newestFirst);
    }
}
