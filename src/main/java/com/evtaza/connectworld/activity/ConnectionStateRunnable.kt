/*
 * Runnable that applies a connectivity change to the chat room through isNetworkAvailable, and on
 * disconnect also through the message listener and pageSize.
 */
package com.evtaza.connectworld.activity

class ConnectionStateRunnable(
    private val connected: Boolean,
    private val activity: ChatRoomActivity
) : Runnable {

    override fun run() {
        if (connected) {
            activity.isNetworkAvailable = true
        } else if (!connected) {
            // In latest mode the existing childListener is removed and then registered again, so
            // the same instance is re-attached.
            if (activity.isLatestMode) {
                if (activity.childListener != null) activity.removeMessageListener(activity.childListener!!)
                if (activity.childListener != null)
                    activity.addMessageListener(activity.childListener!!)
            }
            activity.isNetworkAvailable = false
            // Each disconnect resets paging to 20 items.
            activity.pageSize = 20
        }
    }
}
