/*
 * On click, clears AppConstants.currentUserId and hides the record view. It then shows the
 * block/report dialog for the other user, unless the dialog is already added or visible or the
 * fragment manager is destroyed.
 */
package com.evtaza.connectworld.activity

import android.view.View
import com.evtaza.connectworld.AppConstants

class BlockUserClickListener(val chatRoom: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val chatRoom = chatRoom

        AppConstants.currentUserId = ""

        chatRoom.hideRecordView()
        if (!chatRoom.blockReportDialog!!.isAdded) {
            chatRoom.blockReportDialog!!.setTarget(
                chatRoom.toUserId,
                chatRoom.deviceToken, null
            )

            if (!chatRoom.supportFragmentManager.isDestroyed) {
                if (!chatRoom.blockReportDialog!!.isVisible)
                    chatRoom.blockReportDialog!!.show(chatRoom.supportFragmentManager, "block")
            }
        }
    }
}
