/*
 * Forwards a successful add-message response to the fragment for sending, but only when its chat
 * detail has type "file". The message, type, added time (as a Long) and file type all come from
 * that chat detail.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import androidx.lifecycle.Observer
import com.evtaza.connectworld.model.ChatRoomAddMsgResponse
import com.evtaza.connectworld.utils.ValueHolder

class AddMessageObserver(private val fragment: BottomChatRoomFragment) : Observer<ValueHolder<ChatRoomAddMsgResponse>?> {

    override fun onChanged(chatRoomAddMsgResponseValueHolder: ValueHolder<ChatRoomAddMsgResponse>?) {
        // False whenever the holder or its value is null, so the !! on the next line is only
        // reached with both present.
        val isMessageSent =
            chatRoomAddMsgResponseValueHolder != null && chatRoomAddMsgResponseValueHolder.value != null && chatRoomAddMsgResponseValueHolder.value.status
        if (isMessageSent && chatRoomAddMsgResponseValueHolder!!.value.chatDetail.type == "file") {

                fragment.sendMessage(chatRoomAddMsgResponseValueHolder.value.chatDetail.message,chatRoomAddMsgResponseValueHolder.value.chatDetail.type,
                chatRoomAddMsgResponseValueHolder.value.chatDetail.addedTime.toLong(),chatRoomAddMsgResponseValueHolder.value.chatDetail.fileType)

        }
    }
}
