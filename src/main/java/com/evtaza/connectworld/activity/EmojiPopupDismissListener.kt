package com.evtaza.connectworld.activity

import android.widget.ImageView
import com.milky.lite.R

/**
 * When the popup closes, recordView.emojiView is set back to the grey emoji icon.
 */
class EmojiPopupDismissListener(val chatRoom: ChatRoomActivity) :
    com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener {

    override fun onEmojiPopupDismiss() {
        val chatRoom = chatRoom
        (chatRoom.recordView!!.emojiView as ImageView).setImageResource(R.drawable.ic_emoji_grey)
    }
}
