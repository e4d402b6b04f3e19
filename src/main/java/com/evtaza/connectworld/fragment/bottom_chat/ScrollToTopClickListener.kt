/*
 * Scrolls the chat list to its first position; throws ClassCastException if the cached view is
 * missing or not a RecyclerView.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.milky.lite.R

class ScrollToTopClickListener(private val fragment: BottomChatRoomFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val mRecyclerView = fragment.findCachedView(R.id.recyclerview_bottom_chat) as RecyclerView
        mRecyclerView.scrollToPosition(0)
    }
}
