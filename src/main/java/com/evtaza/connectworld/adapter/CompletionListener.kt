/*
 * Resets an audio row when the shared player reaches the end of a clip: the play icon comes back,
 * the seek bar returns to 0 and the run time to 0:00.
 */
package com.evtaza.connectworld.adapter

import android.media.MediaPlayer
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.milky.lite.R

class CompletionListener(private val adapter: ChatAdapter, private val holder:ChatAdapter.ChatViewHolder):
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        adapter.stopPlayback()
        holder.playPauseButton.visibility = View.VISIBLE
        holder.pauseButton.visibility = View.GONE
        holder.playPauseButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                adapter.context.resources,
                R.drawable.ic_play,
                null
            )
        )
        holder.audioSeekBar.progress = 0
        holder.audioRunTime.text = "0:00"
        // Runs only when isIdle is false: removeCallbacksAndMessages(null) clears every pending
        // post on the adapter handler, including ProgressUpdater, and isIdle becomes true.
        if (!adapter.isIdle) {
            adapter.handler?.removeCallbacksAndMessages(null)
            adapter.stopPlayback()
            adapter.isIdle = true
        }
    }
}
