/*
 * Builds an FCM-style push payload for a chat message that was already stored, then hands it to
 * fragment.firebaseRepository to send. It runs on a worker thread started by
 * MessageSendCompletionListener, and reads the sender's name, id, picture and token from
 * fragment.prefsHelper while the conversation id, zego URL, energy and recipient token come from
 * fragment fields.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.util.Log
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class ChatJsonSenderTask(
    private val fragment: BottomChatRoomFragment, private val message: String,
    private val timestamp: Long,
    private val fileType: String
) : Runnable {

    override fun run() {
        val currentUserName: String = fragment.prefsHelper.getStringValue("name")
        var json: JSONObject? = null
        if ("message" == "message") {
            // The timestamp is sent as a decimal string in added_time.
            val endAtNano = timestamp.toString()
            val gson = Gson()
            gson.toJson(null as Any?)
            val dataObj = JSONObject()
            try {
                dataObj.put("user_name", currentUserName)
                dataObj.put("type", "message")
                dataObj.put("chat_message", message)
                dataObj.put("chat_file_type", fileType)
                dataObj.put("conversation_id", fragment.conversationId)
                dataObj.put("added_time", endAtNano)
                dataObj.put("admin_read", "0")
                dataObj.put("online_status", "0")
                dataObj.put("zego_url", fragment.zegoUrl)
                dataObj.put("energy", fragment.energy)
                dataObj.put("user_id", fragment.prefsHelper.getStringValue("user_id"))
                dataObj.put("user_profile", fragment.prefsHelper.getStringValue("profile_picture"))
                dataObj.put("device_token", fragment.prefsHelper.getStringValue("device_token"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // push payload addressed to the recipient's device token
            json = JSONObject()
            try {
                json.put("to", fragment.deviceToken)
                json.put("data", dataObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        Log.d("thisisjsondata", "" + json)
        // With no repository set, the safe call skips sending without an error.
        fragment.firebaseRepository?.sendPushNotification(json, fragment.ctx)
    }

}
