/*
 * Runnable that stores one chat user row in the application's Room database. The row combines the
 * conversation's user id, conversation id and Zego link with the name, image, device token and
 * energy of the user model held by the callback's task.
 */
package com.evtaza.connectworld.utils;

import com.evtaza.connectworld.MilkyApplication;
import com.evtaza.connectworld.model.ChatConversationMakin;
import com.evtaza.connectworld.model.User;

public final class ChatUserInserter implements Runnable {
    public final Utils.ChatConversationMaking.ConversationCallback callback;
    public final ChatConversationMakin conversation;

    public ChatUserInserter(Utils.ChatConversationMaking.ConversationCallback callback, ChatConversationMakin conversation) {
        this.callback = callback;
        this.conversation = conversation;
    }

    /**
     * Long.parseLong throws NumberFormatException when the conversation's user id is not numeric.
     * The row is stamped with the current time in milliseconds as text. The application is reached
     * through the task's activity, so that activity must still be set when this runs.
     */
    public final void run() {
        ((MilkyApplication) callback.task.activity.getApplication()).roomDao.insertUser(new User(Long.parseLong(conversation.getUsers().getUserId()), callback.task.userModel.getName(), callback.task.userModel.getProfile_image(), callback.task.userModel.getDevice_token(), "text", "text", "" + System.currentTimeMillis(), 0, "hi test", conversation.getUsers().getConversationId(), conversation.getUsers().getZego_url(), callback.task.userModel.getEnergy()));
    }
}
