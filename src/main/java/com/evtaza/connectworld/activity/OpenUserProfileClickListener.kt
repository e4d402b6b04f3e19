/*
 * Click handler that opens NewUiProfileActivity for the chat partner unless the partner is a staff
 * account.
 */
package com.evtaza.connectworld.activity

import android.content.Intent
import android.view.View
import com.milky.lite.R
import com.evtaza.connectworld.AppConstants

class OpenUserProfileClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Names containing the app name followed by " Team" or " Support" get no profile screen,
        // so the tap does nothing.
        if (!activity.userName!!.contains(activity.getString(R.string.app_name) + " Team")
            && !activity.userName!!.contains(activity.getString(R.string.app_name) + " Support")
        ) {
            AppConstants.currentUserId = ""
            activity.hideRecordView()
            val intent = Intent(activity, NewUiProfileActivity::class.java)
            // The server user id and the other user's chat id are both passed, and the source is
            // tagged as "chat".
            intent.putExtra("user_id", activity.toUserId)
            intent.putExtra("firebaseUserId", activity.otherUserId)
            intent.putExtra("intent_from", "chat")
            activity.startActivity(intent)
        }
    }
}
