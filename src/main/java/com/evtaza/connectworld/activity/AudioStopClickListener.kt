/*
 * On click, hides the record view's attachment options and then toggles the emoji popup when one
 * exists.
 */
package com.evtaza.connectworld.activity

import android.view.View

class AudioStopClickListener(val chatRoomActivity: ChatRoomActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        chatRoomActivity.recordView!!.hideAttachmentOptionView()
        chatRoomActivity.emojiPopup?.toggle()
    }
}
