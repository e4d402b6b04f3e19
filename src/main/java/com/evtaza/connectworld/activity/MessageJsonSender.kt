/*
 * Builds a push message for a chat message that was just stored and hands it to the chat room's
 * firebaseHelper. It runs on its own thread, started by MessageSendCompleteListener after the
 * database write succeeds. Fields come from the constructor, ChatRoomActivity and the prefs
 * helper. The payload is wrapped in an envelope addressed to the receiver's device token.
 */
package com.evtaza.connectworld.activity

import android.util.Log
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class MessageJsonSender(
    val chatRoom: ChatRoomActivity,
    val message: String,
    val time: Long,
    val fileType: String
) : Runnable {

    override fun run() {
        val chatRoom = chatRoom
        val message = message
        val timeStamp = time
        val fileType = fileType

        val myName: String = chatRoom.prefsHelper.getPref("name")
        var data: JSONObject? = null
        val messageType = "message"
        if ("message" == messageType) {
            // added_time is sent as the decimal string of the Long timestamp; for example, 1500
            // becomes "1500".
            val time = timeStamp.toString()
            Gson().toJson(null as Any?)
            val `object` = JSONObject()
            try {
                `object`.put("user_name", myName)
                `object`.put("type", "message")
                `object`.put("chat_message", message)
                `object`.put("chat_file_type", fileType)
                `object`.put("conversation_id", chatRoom.conversationId)
                `object`.put("added_time", time)
                `object`.put("admin_read", "0")
                `object`.put("online_status", "0")
                `object`.put("zego_url", chatRoom.zegoUrl)
                `object`.put("energy", chatRoom.energy)
                `object`.put("user_id", chatRoom.prefsHelper.getPref("user_id"))
                `object`.put(
                    "user_profile",
                    chatRoom.prefsHelper.getPref("profile_picture")
                )
                `object`.put(
                    "device_token",
                    chatRoom.prefsHelper.getPref("device_token")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The envelope puts chatRoom.deviceToken under "to" and the payload object under
            // "data".
            data = JSONObject()
            try {
                data.put("to", chatRoom.deviceToken)
                data.put("data", `object`)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        Log.d("thisisjsondata", "" + data)
        // With no firebaseHelper, the built data is only logged and nothing is sent.
        if (chatRoom.firebaseHelper != null) {
            chatRoom.firebaseHelper!!.sendPushNotification(data, chatRoom)
        }
    }
}
