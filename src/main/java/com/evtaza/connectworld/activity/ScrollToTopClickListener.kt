/*
 * On click, jumps the chat RecyclerView straight to adapter position 0 without smooth scrolling; a
 * null cached view throws through !!.
 */
package com.evtaza.connectworld.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.milky.lite.R

class ScrollToTopClickListener(val chatRoom: ChatRoomActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        (chatRoom.getCachedView(R.id.recyclerviewChat) as RecyclerView?)!!.scrollToPosition(0)
    }
}
