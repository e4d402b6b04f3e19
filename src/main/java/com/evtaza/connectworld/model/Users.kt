/*
 * Holds one conversation entry as Gson fills it from the JSON keys in its annotations: a user's
 * id, name, image and device token, a message with its file type, type and added time, plus read
 * markers, energy and zego_url.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

/**
 * conversationId is the only Int here; unread, added_time and every other property are Strings
 * that callers must parse before counting or ordering.
 */
data class Users(
    @SerializedName("user_id") val userId: String,
    @SerializedName("name") val name: String,
    @SerializedName("profile_image") val profileImage: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("file_type") val fileType: String,
    @SerializedName("type") val type: String,
    @SerializedName("added_time") val addedTime: String,
    @SerializedName("admin_read") val adminRead: String,
    @SerializedName("message") val message: String,
    @SerializedName("conversation_id") val conversationId: Int,
    @SerializedName("unread") val unread: String,
    @SerializedName("energy") val energy: String,
    @SerializedName("zego_url") val zego_url: String
)
