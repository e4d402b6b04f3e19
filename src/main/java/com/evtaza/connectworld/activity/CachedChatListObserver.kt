/*
 * Shows a chat room's cached messages as its latest page when any exist; with none, it logs the
 * conversation request and asks the view model for the current page online.
 */
package com.evtaza.connectworld.activity

import androidx.lifecycle.Observer
import com.evtaza.connectworld.model.Chat

class CachedChatListObserver(val chatRoom: ChatRoomActivity) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        val chatRoom = chatRoom

        // A null or non-list value fails this cast with an exception.
        @Suppress("UNCHECKED_CAST")
        val messages = any as List<Chat?>

        if (messages.isNotEmpty()) {

            chatRoom.isLatestPage = true

            chatRoom.latestChats = messages.toMutableList()

            chatRoom.showLatestMessages(true)
        } else {

            chatRoom.isLatestPage = false
            chatRoom.canLoadMore = true

            chatRoom.setFirebaseEvent(
                chatRoom.prefsHelper.getPref("user_id"),
                "api_" + "chat_" + "conversation" + ".php"
            )
            // A missing conversation id is sent as an empty string.
            chatRoom.chatRoomViewModel.getMessageOnline(
                chatRoom.conversationId ?: "",
                chatRoom.pageNumber
            )

        }
    }
}
