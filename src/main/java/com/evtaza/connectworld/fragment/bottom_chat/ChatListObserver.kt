/*
 * Shows locally cached messages when the list is non-empty, otherwise marks the list as not
 * primary, enables paging and requests the current page from the server.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import androidx.lifecycle.Observer
import com.evtaza.connectworld.model.Chat

class ChatListObserver(private val fragment: BottomChatRoomFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The value is cast unchecked to a Chat list; any other type throws ClassCastException.
        if ((value as MutableList<Chat>).isNotEmpty()) {
            fragment.isPrimaryList = true
            // The fragment gets its own copy, not the observed list.
            fragment.chatList = value.toMutableList()
            fragment.showChatList(true)
        } else {
            // nothing cached locally, load the conversation from the server
            fragment.isPrimaryList = false
            fragment.canLoadMore = true
            fragment.setFirebaseEvent(fragment.prefsHelper.getStringValue("user_id"), "api_chat_conversation.php")
            fragment.viewModel.getMessageOnline(fragment.conversationId ?: "", fragment.pageNumber)
        }
    }
}
