/*
 * Runnable that closes the incoming notice. It plays the zoom_out animation on the notifyDialouge
 * view, hides that view, clears the animation 500 ms later and stops the outgoing call.
 */
package com.evtaza.connectworld.activity

import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.milky.lite.R

class ZoomOutNotifyRunnable(
    private val activity: ChatRoomActivity
) : Runnable {

    override fun run() {
        val noticeReceiverAnimation =
            AnimationUtils.loadAnimation(activity.applicationContext, R.anim.zoom_out)
        val notifyDialogue =
            activity.findViewById<RelativeLayout>(R.id.msgRoot).findViewById<LinearLayout>(
                R.id.notifyDialouge
            )
        // Assigning the animation does not start it on its own. The view is then set to GONE right
        // away.
        notifyDialogue.animation = noticeReceiverAnimation
        val dialog =
            activity.findViewById<RelativeLayout>(R.id.msgRoot).findViewById<LinearLayout>(
                R.id.notifyDialouge
            )
        dialog.visibility = View.GONE
        // Handler() binds to the calling thread's looper. HideNotifyDialogRunnable clears the
        // animation after 500 ms.
        Handler().postDelayed(HideNotifyDialogRunnable(activity), 500)
        // Passing false to startStopOutGoingCall stops the outgoing call right away, without
        // waiting for the delayed cleanup.
        activity.startStopOutGoingCall(false)
    }
}
