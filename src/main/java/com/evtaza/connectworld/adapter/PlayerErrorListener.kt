/*
 * MediaPlayer error callback for a chat audio row that shows a toast, stops playback through the
 * adapter and resets the row's seek bar and buttons.
 */
package com.evtaza.connectworld.adapter

import android.media.MediaPlayer
import android.view.View
import android.widget.Toast

class PlayerErrorListener(private val chatAdapter: ChatAdapter, private val holder: ChatAdapter.ChatViewHolder) : MediaPlayer.OnErrorListener{
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // what equal to -38 shows "Preparing player"; any other code, such as 1, shows "Error
        // playing code: 1".
        val errorString = if (what == -38) {
            "Preparing player"
        } else {
            "Error playing code: $what"
        }
        Toast.makeText(chatAdapter.context, errorString, Toast.LENGTH_SHORT).show()
        chatAdapter.stopPlayback()
        holder.audioSeekBar.setProgress(0)
        holder.playPauseButton.setVisibility(View.VISIBLE)
        holder.pauseButton.setVisibility(View.GONE)
        // Returning false makes MediaPlayer also call its completion listener afterward.
        return false
    }
}
