/*
 * Handles each message child added to the chat reference. A message sent by someone other than the
 * current user becomes a Chat, is saved locally through the view model, and is put at the head of
 * the primary or the pending list, chosen by isPrimaryList. The primary list is redrawn with
 * showChatList(false); the pending list uses refreshAdapter(true). The other callbacks do nothing.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import androidx.core.content.ContextCompat
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.milky.lite.R
import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.model.Messages

class ChatChildEventListener(private val fragment: BottomChatRoomFragment) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        val messages = snapshot.getValue(Messages::class.java)


        // The current user's own messages are ignored here.
        if (fragment.currentUserId != messages!!.from) {
            val chat = Chat(
                0,
                fragment.conversationId!!,
                messages.time,
                "0",
                messages.file ?: "",
                fragment.recipientId ?: "",
                messages.message,
                messages.type,
                fragment.profileImage ?: ""
            )
            // Saving happens before any list checks, so the message is stored even when the list
            // is null or the message is dropped as a duplicate.
            fragment.viewModel.saveChatLocally(chat)

            if (fragment.isPrimaryList) {
                    // An empty list takes the message as its first entry.
                    if (fragment.chatList != null) {
                        // Duplicates are caught only against the head entry. With a head addedTime
                        // of 1000, an incoming 1000 is skipped and 999 is inserted at index 0.
                        if (fragment.chatList!!.isEmpty() || fragment.chatList!![0].addedTime != chat.addedTime) {
                            fragment.chatList?.add(0, chat)
                            if (fragment.chatList != null) {
                                fragment.showChatList(false)
                                // When the user has scrolled away from the top, the down arrow
                                // turns green to show that a new message arrived.
                                if (fragment.isNotAtTop) {
                                    fragment.findCachedView(R.id.downArrow)
                                        .let { downArrow ->
                                            downArrow?.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    fragment.ctx,
                                                    R.color.green
                                                )
                                            )
                                        }
                                }
                            }
                        }

                    }
            } else {
                // The pending list follows the same rules: an empty list takes the message, else
                // the head addedTime must differ.
                if (fragment.pendingChatList != null) {
                    if (fragment.pendingChatList!!.isEmpty() || fragment.pendingChatList!![0].addedTime != chat.addedTime) {
                        fragment.pendingChatList?.add(0, chat)
                        if (fragment.pendingChatList != null) {
                            fragment.refreshAdapter(true)
                        }
                    }
                }
            }


        }
    }

    /**
     * Edits, removals, moves and cancellation leave both lists and local storage unchanged.
     */
    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

    }

    override fun onChildRemoved(snapshot: DataSnapshot) {

    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
    }

    override fun onCancelled(error: DatabaseError) {
    }

}
