/*
 * Runnable that attaches the chat message listener once both user ids are known. It creates a
 * ChatChildEventListener, stores it in the activity's childListener and registers it through
 * addMessageListener.
 */
package com.evtaza.connectworld.activity

import com.android.tools.r8.GeneratedOutlineSupport

class AttachChildListenerRunnable(
    private val activity: ChatRoomActivity
) : Runnable {

    override fun run() {
        // If either id is still null, no listener is created and only the "Internal server Error"
        // message is shown.
        if (activity.myUserId != null && activity.otherUserId != null) {
            activity.childListener = ChatChildEventListener(activity)
            activity.addMessageListener(activity.childListener!!)
        } else {
            GeneratedOutlineSupport.showApplicationToast(activity, "applicationContext", "Internal server Error")
        }
    }
}
