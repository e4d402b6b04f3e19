/*
 * Applies one server page of conversation messages to the fragment's pending list and adapter, or
 * hides the chat list when the response is missing or unsuccessful.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.milky.lite.R
import com.evtaza.connectworld.model.ChatConversationResponse
import com.evtaza.connectworld.utils.ValueHolder

class ChatConversationObserver(private val fragment: BottomChatRoomFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resourceValueHolder = value as ValueHolder<*>?
        val chatConversationResponse = resourceValueHolder?.value as ChatConversationResponse?
        if (resourceValueHolder != null && chatConversationResponse != null && chatConversationResponse.status) {
            // first page replaces the list, later pages are appended
            if (fragment.pageNumber == 0) {
                // pendingChatList must already be non-null, or this throws.
                val tempChatList = fragment.pendingChatList!!
                tempChatList.clear()
                tempChatList.addAll(chatConversationResponse.chat)
                fragment.chatAdapter?.notifyDataSetChanged()
                val mRecyclerView = fragment.findCachedView(R.id.recyclerview_bottom_chat) as RecyclerView
                mRecyclerView.scrollToPosition(0)
            } else {
                val oldItemCount: Int?
                val tempChatList = fragment.pendingChatList!!
                // The count is read before appending: with 20 rows shown and 10 new messages,
                // positions 20 to 29 are reported as inserted.
                oldItemCount = fragment.chatAdapter?.itemCount
                tempChatList.addAll(chatConversationResponse.chat)
                fragment.chatAdapter?.notifyItemRangeInserted(oldItemCount!!, chatConversationResponse.chat.size)
            }
            // After a successful page, all observers owned by the view lifecycle are removed, so
            // the next page needs a new observe call; on failure the observer stays.
            fragment.viewModel.chatConversationLiveData.removeObservers(fragment.viewLifecycleOwner)
        } else {
            (fragment.findCachedView(R.id.recyclerview_bottom_chat) as RecyclerView).visibility = View.GONE
        }
    }
}
