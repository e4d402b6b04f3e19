/*
 * Observer for the other user's profile response. On success it stores profileDetail, userType and
 * a UsersBean built from them in the activity. What happens next depends on wasLoaded:
 * OutgoingCallClickListener sets it to true and EndCallClickListener sets it to false. On failure,
 * the live views are hidden only in the wasLoaded case.
 */
package com.evtaza.connectworld.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import com.milky.lite.R
import com.evtaza.connectworld.model.AllUserModeV1
import com.evtaza.connectworld.model.NewUserProfileDetailModel
import com.evtaza.connectworld.utils.ValueHolder
import com.evtaza.connectworld.utils.preview.LivePreviewLayout
import com.evtaza.connectworld.zego.view.activity.ZegoLiveViewPagerActivity

class UserProfileObserver(
    private val activity: ChatRoomActivity
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val responseHolder = t as ValueHolder<NewUserProfileDetailModel?>
        // The holder and its value are unwrapped without null checks, so a null response throws
        // here.
        if (responseHolder.value!!.isStatus) {
            activity.profileDetail = responseHolder.value!!.user_detail
            activity.userType = responseHolder.value!!.user_type
            // selectedUser takes userType from the response just stored, not from profileDetail.
            activity.selectedUser = AllUserModeV1.UsersBean(
                activity.profileDetail!!.user_id,
                activity.profileDetail!!.name,
                activity.profileDetail!!.profile_image,
                activity.profileDetail!!.age,
                activity.profileDetail!!.level,
                activity.profileDetail!!.device_token,
                activity.profileDetail!!.call_rate,
                activity.profileDetail!!.language,
                activity.profileDetail!!.location,
                activity.userType,
                activity.profileDetail!!.energy
            )
            // When wasLoaded is true the live viewer opens with the bean as the "model" extra.
            // Otherwise the call permission check runs first and then syncData.
            if (activity.wasLoaded) {
                val intent = Intent(activity, ZegoLiveViewPagerActivity::class.java)
                intent.putExtra("model", activity.selectedUser)
                activity.startActivity(intent)
            } else {
                activity.checkCallPermissionAndStart(activity.selectedUser!!, activity)
                activity.syncData()
            }
        } else {
            // A failed response hides the preview and call view and shows "User Offline" only
            // after a live-view request. After a call request it changes nothing.
            if (activity.wasLoaded) {
                activity.findViewById<LivePreviewLayout>(R.id.chatLivePreview).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llCallView).visibility = View.GONE
                Toast.makeText(activity, "User Offline", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
