/*
 * On click, clears AppConstants.currentUserId and hides the record view. It then goes back when
 * navFlag contains "Home", and otherwise starts the main activity.
 */
package com.evtaza.connectworld.activity

import android.view.View
import com.evtaza.connectworld.AppConstants
import com.evtaza.connectworld.utility.startMainActivity

class HomeBackClickListener(val chatRoom: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val chatRoom = chatRoom

        AppConstants.currentUserId = ""
        chatRoom.hideRecordView()

        if (chatRoom.navFlag.contains("Home")) {

            chatRoom.onBackPressed()
        } else {
            startMainActivity(chatRoom)
        }
    }
}
