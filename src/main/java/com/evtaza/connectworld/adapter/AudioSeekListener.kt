/*
 * Drives the shared player from a row's seek bar: a touch pauses it and seeks, a drag seeks, and
 * release resumes playback through the adapter.
 */
package com.evtaza.connectworld.adapter

import android.widget.SeekBar

class AudioSeekListener(private val adapter: ChatAdapter, private val holder:ChatAdapter.ChatViewHolder): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek, so progress that ProgressUpdater sets does not loop back into
        // seekTo.
        if (fromUser) {
            adapter.mediaPlayer?.seekTo(seekBar.progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        adapter.showPlayButton(holder)
        adapter.mediaPlayer?.seekTo(seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        adapter.startPlayback(holder)
    }
}
