/*
 * Mirrors each chat message added under the listened Firebase reference into local storage and the
 * open chat screen, ignoring messages this user sent. A received message is saved through the view
 * model, then prepended to latestChats or olderChats depending on whether the activity is on its
 * latest page, and that list is re-rendered. Only child additions are handled; change, removal,
 * move and cancel events do nothing.
 */
package com.evtaza.connectworld.activity

import android.graphics.PorterDuff
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.milky.lite.R
import com.evtaza.connectworld.model.Chat
import com.evtaza.connectworld.model.Messages

/**
 * Class handling on child added
 */
class ChatChildEventListener(val chatRoomActivity: ChatRoomActivity) : ChildEventListener {
    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        // getValue gives null when the snapshot holds no data, so the non-null assertion on the
        // next line throws for an empty child.
        val chatMessage = dataSnapshot.getValue(Messages::class.java)
        if (chatRoomActivity.myUserId != chatMessage!!.from) {
            // Nullable message and activity fields become empty strings, so the Chat always
            // carries non-null file, recipient and profile image values; id 0 and status "0" are
            // passed as fixed values.
            val chat = Chat(
                0, chatRoomActivity.conversationId!!, chatMessage.time, "0",
                if (chatMessage.file == null) "" else chatMessage.file, if (chatRoomActivity.toUserId == null) "" else chatRoomActivity.toUserId, chatMessage.message, chatMessage.type,
                if (chatRoomActivity.profileImage == null) "" else chatRoomActivity.profileImage,
            )
            chatRoomActivity.chatRoomViewModel.saveChatLocally(chat)
            if (chatRoomActivity.isLatestPage) {
                if (chatRoomActivity.latestChats != null) {
                    // Only the list head is compared: a message whose addedTime equals the newest
                    // stored entry is skipped, so a repeat delivery of the last message is not
                    // added twice, while an entry matching an older item is not checked.
                    if (chatRoomActivity.latestChats!!.isEmpty() || chatRoomActivity.latestChats!![0].addedTime != chat.addedTime) {
                        chatRoomActivity.latestChats?.add(0, chat)
                        if (chatRoomActivity.latestChats != null) {
                            chatRoomActivity.showLatestMessages(false)
                            // Tints the down arrow green only while the list is scrolled up;
                            // nothing here resets that tint.
                            if (chatRoomActivity.isScrolledUp) {
                                (chatRoomActivity.getCachedView(R.id.downArrow) as AppCompatImageView).setColorFilter(ContextCompat.getColor(chatRoomActivity, R.color.green), PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                }
            } else {
                // Same head-only addedTime check as on the latest page; when olderChats is null
                // the message ends up only in local storage.
                if (chatRoomActivity.olderChats != null && (chatRoomActivity.olderChats!!.isEmpty() || chatRoomActivity.olderChats!![0].addedTime != chat.addedTime)) {
                    chatRoomActivity.olderChats?.add(0, chat)
                    if (chatRoomActivity.olderChats != null) {
                        chatRoomActivity.showOlderMessages(true)
                    }
                }
            }
        }
    }

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {}
    override fun onChildRemoved(dataSnapshot: DataSnapshot) {}
    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}
    override fun onCancelled(databaseError: DatabaseError) {}
}
