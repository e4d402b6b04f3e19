package com.evtaza.connectworld.fragment.bottom_chat

import android.widget.ImageView
import com.milky.lite.R

class EmojiShownIconListener(private val fragment: BottomChatRoomFragment) : com.vanniktech.emoji.listeners.e {
    /**
     * Sets the toggle icon to the keyboard drawable; throws if audioRecordView is null.
     */
    override fun a() {
        (fragment.audioRecordView!!.n as ImageView).setImageResource(R.drawable.ic_keyboard)
    }
}
