package com.evtaza.connectworld.activity

import android.view.MotionEvent
import android.view.View

class ChatTouchListener(val chatRoom: ChatRoomActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val chatRoom = chatRoom

        // Returning false leaves the touch unconsumed, so the view still handles it after
        // recordView.hideAttachmentOptionView().
        chatRoom.recordView!!.hideAttachmentOptionView()

        return false
    }
}
