/*
 * Click handler for the live preview's call view. It asks the view model for the other user's call
 * data and shows the call view half a second later.
 */
package com.evtaza.connectworld.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.utils.Utils

class EndCallClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Disabling llCallView stops it from taking further clicks while the request runs.
        activity.findViewById<LinearLayout>(R.id.llCallView).isEnabled = false
        // With wasLoaded false, UserProfileObserver takes the permission-check path instead of
        // opening the live viewer.
        activity.wasLoaded = false
        AppConstants.currentUserId = ""
        activity.hideRecordView()
        activity.chatRoomViewModel.getUserCallData(activity.toUserId, activity.userType)
        Utils.trackSessionEvent("Cvc", activity.prefs)
        // ShowCallViewRunnable runs 500 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(ShowCallViewRunnable(activity), 500)
    }
}
