/*
 * Runnable that finds the notifyDialouge layout inside msgRoot and clears its animation.
 * ZoomOutNotifyRunnable posts it 500 ms after starting the zoom-out.
 */
package com.evtaza.connectworld.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.milky.lite.R

class HideNotifyDialogRunnable(
    private val activity: ChatRoomActivity
) : Runnable {

    override fun run() {
        val notifyDialogue =
            activity.findViewById<RelativeLayout>(R.id.msgRoot)
                .findViewById<LinearLayout>(R.id.notifyDialouge)
        notifyDialogue.clearAnimation()
    }
}
