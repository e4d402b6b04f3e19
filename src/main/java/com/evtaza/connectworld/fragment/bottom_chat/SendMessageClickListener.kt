/*
 * On click while connected, trims the input, runs it through NumberWordParser.parseNumberWords and
 * then pickText, and sends the result as a "text" message stamped with the current time. When
 * offline it shows a toast instead.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.text.TextUtils
import com.evtaza.connectworld.live.NumberWordParser
import com.evtaza.connectworld.utility.showToast

class SendMessageClickListener(private val fragment: BottomChatRoomFragment) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        if (fragment.isConnected) {
            val trim: String =
                fragment.audioRecordView!!.messageInput.text.toString().trim { it <= ' ' }
            val cleaned = trim
            val parseText = NumberWordParser.parseNumberWords(cleaned)
            val validNumber = NumberWordParser.pickText(parseText)

            // Emptiness is checked on the trimmed input, not on the parsed result, so blank input
            // sends nothing.
            val isValid: Boolean = !TextUtils.isEmpty(cleaned)
            if (isValid) {

                //create time in milliseconds
                val currentTimeMillis = System.currentTimeMillis()
                fragment.sendMessage(validNumber!!, "text", currentTimeMillis, "text")
            }

        } else {
            showToast(fragment.ctx, "Please Check Your Internet Connection")
        }

    }
}
