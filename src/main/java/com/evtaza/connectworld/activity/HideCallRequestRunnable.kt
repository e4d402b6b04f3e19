/*
 * Hides the call request layout and resets its translationZ to 0, so it no longer draws above
 * sibling views.
 */
package com.evtaza.connectworld.activity

import android.view.View
import com.milky.lite.R

class HideCallRequestRunnable(val chatRoom: ChatRoomActivity) : Runnable {

    override fun run() {
        val chatRoom = chatRoom

        chatRoom.getCachedView(R.id.callRequestLayout).visibility = View.GONE
        chatRoom.getCachedView(R.id.callRequestLayout).translationZ = 0f
    }
}
