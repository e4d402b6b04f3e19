/*
 * Clears AppConstants.currentUserId, hides the keyboard, then shows the fragment's loading dialog,
 * tagged "block", aimed at the recipient and token; throws if loadingDialog is null.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.view.View
import com.evtaza.connectworld.AppConstants

class BlockUserClickListener(private val fragment: BottomChatRoomFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AppConstants.currentUserId = ""
        fragment.hideKeyboard()
        fragment.loadingDialog!!.setTarget(fragment.recipientId, fragment.deviceToken, null)
        fragment.loadingDialog!!.show(fragment.childFragmentManager, "block")
    }
}
