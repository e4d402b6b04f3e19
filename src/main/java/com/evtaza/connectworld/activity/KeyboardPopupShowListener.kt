package com.evtaza.connectworld.activity

import android.widget.ImageView
import com.milky.lite.R

/**
 * While the popup is shown, recordView.n shows the keyboard icon. EmojiPopupDismissListener puts
 * the emoji icon back.
 */
class KeyboardPopupShowListener(val chatRoom: ChatRoomActivity) :
    com.vanniktech.emoji.listeners.e {

    override fun a() {
        val chatRoom = chatRoom
        (chatRoom.recordView!!.n as ImageView).setImageResource(R.drawable.ic_keyboard)
    }
}
