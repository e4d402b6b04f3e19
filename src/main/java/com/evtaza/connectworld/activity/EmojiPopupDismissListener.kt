package com.evtaza.connectworld.activity

import android.widget.ImageView
import com.milky.lite.R

/**
 * When the popup closes, recordView.n is set back to the grey emoji icon.
 */
class EmojiPopupDismissListener(val chatRoom: ChatRoomActivity) :
    com.vanniktech.emoji.listeners.d {

    override fun a() {
        val chatRoom = chatRoom
        (chatRoom.recordView!!.n as ImageView).setImageResource(R.drawable.ic_emoji_grey)
    }
}
