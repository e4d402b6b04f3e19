/*
 * Called when the message write finishes. On error it shows a toast and logs. On success it starts
 * a new thread running ChatJsonSenderTask with the same message, timestamp and file type, so the
 * push payload is sent off the calling thread.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference

class MessageSendCompletionListener(private val fragment: BottomChatRoomFragment, private val message: String,
    private val timestamp: Long,
    private val fileType: String
) : DatabaseReference.CompletionListener {

    override fun onComplete(databaseError: DatabaseError?, databaseReference: DatabaseReference?) {
        if (databaseError != null) {
            Toast.makeText(fragment.ctx, "message sending error", Toast.LENGTH_SHORT).show()
            Log.e("message==?", "error")
        } else {
            Log.e("message==?", "success")
            try {
                Thread(ChatJsonSenderTask(fragment, message, timestamp, fileType)).start()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }
}
