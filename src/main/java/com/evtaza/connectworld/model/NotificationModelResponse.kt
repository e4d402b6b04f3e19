/*
 * Maps one JSON object to Kotlin properties through Gson's @SerializedName keys. Every property
 * has a default, so Kotlin also generates a no-argument constructor, and keys absent from the JSON
 * keep those defaults.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

/**
 * The message property reads the key "Message" with a capital M, and Gson matches keys by exact
 * case. The first four properties are var and can be reassigned after parsing; the rest are
 * read-only.
 */
data class NotificationModelResponse (
    @SerializedName("chat_id")
    var chat_id : Int = 0,
    @SerializedName("Message")
    var message : String = "",
    @SerializedName("time")
    var time : String = "",
    @SerializedName("name")
    var name : String = "",

@SerializedName("profilePic")
val profilePic : String = "",

@SerializedName("type")
val type : String = "",

@SerializedName("fireBaseId")
val fireBaseId : String = "",

    @SerializedName("conversation")
val conversation : String = "",

    @SerializedName("deviceId")
val deviceId : String = "",
    @SerializedName("userId")
val userId : String = "",
    @SerializedName("zego_url")
val zego_url : String = "",
    @SerializedName("energy")
val energy : String = "",
)
