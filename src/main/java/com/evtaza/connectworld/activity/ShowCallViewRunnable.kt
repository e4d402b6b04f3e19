/*
 * Re-enables the cached llCallView; the cast throws if that id resolves to a view other than a
 * LinearLayout.
 */
package com.evtaza.connectworld.activity

import android.widget.LinearLayout
import com.milky.lite.R

class ShowCallViewRunnable(val chatRoom: ChatRoomActivity) : Runnable {

    override fun run() {
        val chatRoom = chatRoom

        (chatRoom.getCachedView(R.id.llCallView) as LinearLayout).isEnabled = true
    }
}
