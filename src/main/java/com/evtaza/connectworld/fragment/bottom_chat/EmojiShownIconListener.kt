/*
 * Switches the emoji toggle icon to the keyboard drawable while the emoji popup is shown; throws
 * if audioRecordView is null.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.widget.ImageView
import com.milky.lite.R

class EmojiShownIconListener(private val fragment: BottomChatRoomFragment) : com.vanniktech.emoji.listeners.OnEmojiPopupShownListener {
    override fun onEmojiPopupShown() {
        (fragment.audioRecordView!!.emojiView as ImageView).setImageResource(R.drawable.ic_keyboard)
    }
}
