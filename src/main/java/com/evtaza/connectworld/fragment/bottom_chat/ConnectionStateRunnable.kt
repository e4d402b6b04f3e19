/*
 * Applies a connection change. Connected only sets isConnected; disconnected re-registers the
 * existing child listener when the adapter is ready.
 */
package com.evtaza.connectworld.fragment.bottom_chat

class ConnectionStateRunnable(private val connected: Boolean,private val fragment: BottomChatRoomFragment) : Runnable {

    override fun run() {
        if (connected) {
            fragment.isConnected = true
        } else {
            if (fragment.isAdapterReady) {
                fragment.childListener?.let { fragment.removeMessageListener(it) }
                fragment.childListener?.let { fragment.addMessageListener(it) }
            }
            fragment.isConnected = false
            // Dropping the connection also resets the message limit to 20.
            fragment.messageLimit = 20
        }
    }
}
