/*
 * Hides the attachment options on any touch; returning false leaves the event unconsumed for other
 * handlers.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.view.MotionEvent
import android.view.View

class RecordTouchListener(private val fragment: BottomChatRoomFragment) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        fragment.audioRecordView!!.hideAttachmentOptionView()
        return false
    }
}
