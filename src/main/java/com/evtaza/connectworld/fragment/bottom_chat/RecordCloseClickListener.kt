/*
 * Hides the attachment options and, only when an emoji popup exists, toggles it; throws if
 * audioRecordView is null.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.view.View

class RecordCloseClickListener(private val fragment: BottomChatRoomFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.audioRecordView!!.hideAttachmentOptionView()
        if (fragment.emojiPopup != null) {
            fragment.emojiPopup!!.toggle()
        }
    }
}
