/*
 * Switches the emoji toggle icon back to the grey emoji drawable when the emoji popup closes;
 * throws if audioRecordView is null.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.widget.ImageView
import com.milky.lite.R

class EmojiHiddenIconListener(private val fragment: BottomChatRoomFragment) : com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener {
    override fun onEmojiPopupDismiss() {
        (fragment.audioRecordView!!.emojiView as ImageView).setImageResource(R.drawable.ic_emoji_grey)
    }
}
