/*
 * Click handler that requests the other user's call data with wasLoaded set to true.
 * UserProfileObserver then opens ZegoLiveViewPagerActivity instead of starting a call.
 */
package com.evtaza.connectworld.activity

import android.view.View
import com.evtaza.connectworld.utils.Utils

class OutgoingCallClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.wasLoaded = true
        activity.chatRoomViewModel.getUserCallData(activity.toUserId, activity.userType)
        Utils.trackSessionEvent("Cl", activity.prefs)
    }
}
