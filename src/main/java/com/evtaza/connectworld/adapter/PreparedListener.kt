/*
 * When the MediaPlayer finishes preparing, shows the row's pause button, hides its loading bar and
 * logs the success at error level.
 */
package com.evtaza.connectworld.adapter

import android.media.MediaPlayer
import android.util.Log
import android.view.View

class PreparedListener(private val holder: ChatAdapter.ChatViewHolder) : MediaPlayer.OnPreparedListener{
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        holder.pauseButton.setVisibility(View.VISIBLE)
        holder.audioLoadingBar.setVisibility(View.GONE)
        Log.e("Prepare Listening", "Success")
    }
}
