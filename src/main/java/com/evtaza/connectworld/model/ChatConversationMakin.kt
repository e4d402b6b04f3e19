/*
 * Pairs a status flag with the Users object read from the users key.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

data class ChatConversationMakin(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("users")
    val users: Users
)
