/*
 * Completion callback for a chat message database write. On error it shows a toast and logs. On
 * success it starts MessageJsonSender on a new thread with the same message, time and file type,
 * so the push goes out only after the write is confirmed.
 */
package com.evtaza.connectworld.activity

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class MessageSendCompleteListener(
    val chatRoom: ChatRoomActivity,
    val message: String,
    val time: Long,
    val fileType: String
) : DatabaseReference.CompletionListener {

    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference?) {
        val chatRoom = chatRoom
        val message = message
        val time = time
        val fileType = fileType

        if (databaseError != null) {
            Toast.makeText(
                chatRoom.applicationContext, "message sending error",
                Toast.LENGTH_SHORT
            ).show()
            Log.e("message==?", "error")
        } else {
            Log.e("message==?", "success")
            try {

                // A separate thread keeps building and sending the push off the callback's thread.
                val thread: Thread =
                    Thread(MessageJsonSender(chatRoom, message, time, fileType))
                thread.start()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }
}
