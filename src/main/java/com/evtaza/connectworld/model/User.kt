/*
 * Maps one user record from snake_case JSON keys to camelCase Kotlin properties through Gson.
 * Because every parameter has a default, a no-argument constructor exists and missing keys keep
 * those defaults.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

/**
 * userId is a Long, while conversationId is an Int. energy is the only nullable field and defaults
 * to null instead of an empty string, so callers must handle null when the key is absent or null.
 */
data class User(
    @SerializedName("user_id")
    val userId: Long = 0L,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("profile_image")
    val profileImage: String = "",

    @SerializedName("device_token")
    val deviceToken: String = "",

    @SerializedName("file_type")
    val fileType: String = "",

    @SerializedName("type")
    val type: String = "",

    @SerializedName("added_time")
    val addedTime: String = "",

    @SerializedName("admin_read")
    val adminRead: Int = 0,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("conversation_id")
    val conversationId: Int = 0,

    @SerializedName("zego_url")
    val zegoUrl: String = "",

    @SerializedName("energy")
    val energy : String? = null

)
