/*
 * Wraps a list of Chat records and a status flag from one JSON reply.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

data class ChatConversationResponse(
    @SerializedName("chat")
    val chat: List<Chat>,
    @SerializedName("status")
    val status: Boolean
)
