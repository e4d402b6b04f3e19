/*
 * Runnable that, while the shared player is playing, writes the elapsed time and seek bar position
 * and reposts itself every 100 ms; once playback stops it is not reposted, so the loop ends.
 */
package com.evtaza.connectworld.adapter

import android.os.Handler
import android.os.Looper

import com.evtaza.connectworld.utils.AppUtils

class ProgressUpdater(private val adapter: ChatAdapter, private val holder:ChatAdapter.ChatViewHolder):
    Runnable {

    override fun run() {
        // A null player makes the !! throw.
        if (adapter.mediaPlayer?.isPlaying()!!) {
            // A fresh main-looper handler replaces the adapter's before reposting, so later
            // cancels on adapter.handler target this loop.
            adapter.handler = Handler(Looper.getMainLooper())
            val mediaFileLengthInMilliseconds = adapter.mediaPlayer?.getCurrentPosition() ?: 0

            val timeMilliSeconds = adapter.mediaPlayer?.getDuration() ?: 0

            holder.audioRunTime.text = "" + AppUtils.milliSecondsToTimer(mediaFileLengthInMilliseconds.toLong())

            holder.audioSeekBar.max = timeMilliSeconds
            holder.audioSeekBar.progress = mediaFileLengthInMilliseconds
            adapter.handler?.postDelayed(this, 100)
        }
    }
}
