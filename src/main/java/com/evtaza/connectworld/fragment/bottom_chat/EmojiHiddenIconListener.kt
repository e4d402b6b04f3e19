package com.evtaza.connectworld.fragment.bottom_chat

import android.widget.ImageView
import com.milky.lite.R

class EmojiHiddenIconListener(private val fragment: BottomChatRoomFragment) : com.vanniktech.emoji.listeners.d {
    override fun a() {
        (fragment.audioRecordView!!.n as ImageView).setImageResource(R.drawable.ic_emoji_grey)
    }
}
