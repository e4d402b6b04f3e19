/*
 * Click handler that sends the typed text when the network is marked available, and otherwise
 * shows a connection message.
 */
package com.evtaza.connectworld.activity

import android.text.TextUtils
import android.view.View
import com.android.tools.r8.GeneratedOutlineSupport
import com.evtaza.connectworld.live.NumberWordParser

class SendTextClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.isNetworkAvailable) {
            // The trim removes every character up to and including space from both ends.
            val messageText: String = activity.recordView!!.messageInput.text.toString().trim { it <= ' ' }
            val finalMessage = NumberWordParser.parseNumberWords(messageText)
            val addToChat = NumberWordParser.pickText(finalMessage)
            // Only the trimmed input is tested for emptiness. The text actually sent is addToChat,
            // which is derived from it by NumberWordParser, and it is stamped with the current
            // time.
            if (!TextUtils.isEmpty(messageText)) {
                val addedTime = System.currentTimeMillis()
                activity.sendMessage(addToChat!!, "text", addedTime, "text")
            }
        } else {
            GeneratedOutlineSupport.showApplicationToast(activity, "applicationContext", "Please Check Your Internet Connection")
        }
    }
}
