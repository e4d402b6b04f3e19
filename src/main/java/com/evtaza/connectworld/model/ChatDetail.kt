/*
 * Describes one message by sender, recipient, text, type and file type, all read as strings.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike Chat, chatId and addedTime are strings here, so arithmetic or sorting needs conversion
 * first.
 */
data class ChatDetail(
    @SerializedName("chat_id")
    val chatId: String,
    @SerializedName("user_from")
    val userFrom: String,
    @SerializedName("user_to")
    val userTo: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("added_time")
    val addedTime: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("file_type")
    val fileType: String
)
