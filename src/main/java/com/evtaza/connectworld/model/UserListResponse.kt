/*
 * Wraps a user-list reply: a Boolean status and a message, plus the User entries read from the
 * users key.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

data class UserListResponse (
    @SerializedName("status") val status: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("users") val users: List<User>, )
