/*
 * Attaches a new ChatChildEventListener and keeps it in childListener, but only when currentUserId
 * and otherUserFirebaseId are both set. Otherwise it shows an error toast and attaches nothing.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import com.evtaza.connectworld.utility.showToast

class ChatListenerAttachRunnable(private val fragment: BottomChatRoomFragment) : Runnable {

    override fun run() {
        if (fragment.currentUserId != null && fragment.otherUserFirebaseId != null) {
            fragment.childListener = ChatChildEventListener(fragment)
            fragment.addMessageListener(fragment.childListener!!)
        } else {
            showToast(fragment.ctx, "Internal server Error")
        }
    }
}
