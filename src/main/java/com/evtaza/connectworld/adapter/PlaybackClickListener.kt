/*
 * Click handler for a chat audio row that shows the play button, hides the pause button, then
 * calls ChatAdapter.showPlayButton.
 */
package com.evtaza.connectworld.adapter

import android.view.View

class PlaybackClickListener(private val holder: ChatAdapter.ChatViewHolder, private val chatAdapter: ChatAdapter) : View.OnClickListener{
    override fun onClick(v: View) {
        holder.playPauseButton.setVisibility(View.VISIBLE)
        holder.pauseButton.setVisibility(View.GONE)
        chatAdapter.showPlayButton(holder)
    }
}
