/*
 * Click handler that opens FullImageActivity with the activity's profileImage passed as the "url"
 * extra.
 */
package com.evtaza.connectworld.activity

import android.content.Intent
import android.view.View
import com.evtaza.connectworld.AppConstants

class OpenFullImageClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // currentUserId is cleared and the record view is hidden before leaving the chat screen.
        AppConstants.currentUserId = ""
        activity.hideRecordView()
        val intent = Intent(activity, FullImageActivity::class.java)
        intent.putExtra("url", activity.profileImage)
        activity.startActivity(intent)
    }
}
