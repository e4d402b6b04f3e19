/*
 * Back button of the bottom chat room: it clears the global current user id, hides the keyboard
 * and navigates up one destination.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import androidx.navigation.fragment.NavHostFragment
import com.evtaza.connectworld.AppConstants

class ChatRoomBackClickListener(private val fragment: BottomChatRoomFragment) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        AppConstants.currentUserId = ""
        fragment.hideKeyboard()
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
