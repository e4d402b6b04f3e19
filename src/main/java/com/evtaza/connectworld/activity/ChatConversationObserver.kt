/*
 * Observer for the chat history result that fills olderChats and tells chatAdapter what changed.
 * Page 0 replaces the list, and later pages are appended.
 */
package com.evtaza.connectworld.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.milky.lite.R
import com.evtaza.connectworld.model.ChatConversationResponse
import com.evtaza.connectworld.utils.ValueHolder

class ChatConversationObserver(
    private val activity: ChatRoomActivity
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        val res = result as ValueHolder<ChatConversationResponse?>?
        if (res != null && res.value?.status == true) {
            // On the first page the old list is cleared, the adapter is fully refreshed and the
            // view jumps back to position 0.
            if (activity.pageNumber == 0) {
                activity.olderChats!!.clear()
                activity.olderChats!!.addAll(res.value!!.chat)
                if (activity.chatAdapter != null)
                    activity.chatAdapter!!.notifyDataSetChanged()
                val recyclerViewChat: RecyclerView = activity.findViewById(R.id.recyclerviewChat)
                recyclerViewChat.scrollToPosition(0)
            } else {
                // The item count is read before addAll so that the inserted range starts at the
                // old end. For example, with 20 items and 15 new ones this calls
                // notifyItemRangeInserted(20, 15).
                val itemCount: Int? =
                    if (activity.chatAdapter != null) activity.chatAdapter!!.itemCount else null
                activity.olderChats!!.addAll(res.value!!.chat)
                if (activity.chatAdapter != null) activity.chatAdapter!!.notifyItemRangeInserted(
                    itemCount!!, res.value!!.chat.size
                )
            }

            // After any successful page, every observer the activity holds on isProgress is
            // detached.
            activity.chatRoomViewModel.isProgress.removeObservers(activity)
        } else {
            // A null holder or a status that is not true hides the whole chat list.
            val rec: RecyclerView = activity.findViewById(R.id.recyclerviewChat)
            rec.visibility = View.GONE
        }
    }
}
