package com.evtaza.connectworld.activity

import android.widget.ImageView
import com.milky.lite.R

/**
 * While the popup is shown, recordView.emojiView shows the keyboard icon. EmojiPopupDismissListener puts
 * the emoji icon back.
 */
class KeyboardPopupShowListener(val chatRoom: ChatRoomActivity) :
    com.vanniktech.emoji.listeners.OnEmojiPopupShownListener {

    override fun onEmojiPopupShown() {
        val chatRoom = chatRoom
        (chatRoom.recordView!!.emojiView as ImageView).setImageResource(R.drawable.ic_keyboard)
    }
}
