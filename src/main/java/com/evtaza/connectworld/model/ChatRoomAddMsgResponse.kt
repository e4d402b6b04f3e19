/*
 * Carries a status flag, a message string and the ChatDetail nested under chat_detail.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

data class ChatRoomAddMsgResponse(
    @SerializedName("chat_detail")
    val chatDetail: ChatDetail,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean
)
