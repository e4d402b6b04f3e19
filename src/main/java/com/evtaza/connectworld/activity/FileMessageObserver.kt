/*
 * Observer for the add-message response that forwards uploaded file messages to
 * activity.sendMessage.
 */
package com.evtaza.connectworld.activity

import androidx.lifecycle.Observer
import com.evtaza.connectworld.model.ChatRoomAddMsgResponse
import com.evtaza.connectworld.utils.ValueHolder

class FileMessageObserver (
    private val activity: ChatRoomActivity
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val responseHolder = t as ValueHolder<ChatRoomAddMsgResponse?>?
        if (responseHolder?.value != null && responseHolder.value!!.status) {
            // Only chat details of type "file" are sent on. Their addedTime is converted with
            // toLong and passed along with the message and its fileType.
            if (responseHolder.value!!.chatDetail.type == "file") {
                activity.sendMessage(
                    responseHolder.value!!.chatDetail.message, responseHolder
                        .value!!.chatDetail.type, responseHolder
                        .value!!.chatDetail.addedTime.toLong(), responseHolder
                        .value!!.chatDetail.fileType
                )
            }
        }
    }
}
