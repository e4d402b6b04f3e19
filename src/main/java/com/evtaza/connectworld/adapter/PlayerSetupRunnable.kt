/*
 * Starts playback of a chat's audio message on the adapter's shared MediaPlayer. It creates the
 * player from chat.message only while the adapter is idle, then calls startPlayback and attaches
 * the seek, prepared, completion and error listeners for this row.
 */
package com.evtaza.connectworld.adapter

import android.media.MediaPlayer
import android.net.Uri

import com.evtaza.connectworld.model.Chat

class PlayerSetupRunnable(private val chatAdapter: ChatAdapter, private val chat: Chat, private val holder: ChatAdapter.ChatViewHolder) : Runnable{
    override fun run() {
        // isIdle limits creation to one player at a time, so a later run reuses the existing
        // player; MediaPlayer.create returns null when creation fails.
        if (chatAdapter.isIdle) {
            val uri = Uri.parse(chat.message)
            chatAdapter.mediaPlayer = MediaPlayer.create(chatAdapter.context, uri)
            chatAdapter.isIdle = false
        }
        chatAdapter.startPlayback(holder)
        holder.audioSeekBar.setOnSeekBarChangeListener(AudioSeekListener(chatAdapter, holder))
        if (chatAdapter.mediaPlayer != null) {
            chatAdapter.mediaPlayer?.setOnPreparedListener(PreparedListener(holder))
        }
        if (chatAdapter.mediaPlayer != null) {
            chatAdapter.mediaPlayer?.setOnCompletionListener(CompletionListener(chatAdapter, holder))
        }
        if (chatAdapter.mediaPlayer != null) {
            chatAdapter.mediaPlayer?.setOnErrorListener(PlayerErrorListener(chatAdapter, holder))
        }
    }
}
