/*
 * Describes one user's profile as Gson maps it from JSON, where each constructor property is
 * filled from the key named in its SerializedName annotation rather than from the Kotlin property
 * name. A property can be renamed freely, but editing an annotation string changes which JSON key
 * is read.
 */
package com.evtaza.connectworld.model

import com.google.gson.annotations.SerializedName

/**
 * All 22 properties, including counts, ids, age and flags such as bot, online_status or
 * verification, are Strings, so callers must parse them before any numeric or boolean use; as a
 * data class, equals, hashCode and copy cover every one of them.
 */
data class UserDetail(
    @SerializedName("age") val age: String,
    @SerializedName("audio_url") val audioUrl: String,
    @SerializedName("bot") val bot: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("communication_status") val communicationStatus: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("email") val email: String,
    @SerializedName("firebase_user_key") val firebaseUserKey: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("last_call") val lastCall: String,
    @SerializedName("level_id") val levelId: String,
    @SerializedName("likes_count") val likesCount: String,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("name") val name: String,
    @SerializedName("online_status") val onlineStatus: String,
    @SerializedName("profile_image") val profileImage: String,
    @SerializedName("special_user") val specialUser: String,
    @SerializedName("status") val status: String,
    @SerializedName("thumnail_image") val thumnailImage: String,
    @SerializedName("user_bio") val userBio: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("verification") val verification: String
)
