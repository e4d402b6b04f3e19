/*
 * Drives voice recording for the record view and keeps its state on the fragment's recordingPath,
 * mediaRecorder and isRecording fields. onStart requests permissions and, when
 * checkAudioPermission() returns false, creates and starts a MediaRecorder writing to a
 * timestamped file. onFinish and onCancel hide the record layout and call finishRecording, with
 * true or false.
 */
package com.evtaza.connectworld.fragment.bottom_chat

import android.content.ContextWrapper
import android.media.MediaRecorder
import android.os.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.varunjohn1990.audio_record_view.AudioRecordView
import java.io.IOException

/**
 * Callbacks from AudioRecordView.RecordingListener. Each one acts on recorder state held by the
 * fragment.
 */
class AudioRecordListener(private val fragment: BottomChatRoomFragment) :
    AudioRecordView.RecordingListener {
    override fun onFinish(v: android.view.View?, finished: Boolean) {
        fragment.audioRecordView!!.recordLayout.visibility =
            android.view.View.GONE
        if (!fragment.checkAudioPermission()) {
            // onFinish passes true, and only under the same permission test as onStart; onCancel
            // always passes false.
            fragment.finishRecording(true)
        }
    }

    override fun onStart(v: android.view.View?) {
        fragment.askAudioPermission()
        fragment.askReadWritePermission()
        // Recording starts only when checkAudioPermission() returns false, the same test used in
        // onFinish().
        if (!fragment.checkAudioPermission()) {
            val contextWrapper = ContextWrapper(fragment.ctx)
            // The path has the form "<external music dir>/cutie_recording_<millis>.mp3", so each
            // start names a new file even though the format set below is 3GPP.
            fragment.recordingPath =
                contextWrapper.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                    .toString() + "/cutie_recording_" + System.currentTimeMillis() + ".mp3"
            try {
                // MediaRecorder needs this order: source, output format, encoder, output file,
                // prepare, start. Calling them out of order throws IllegalStateException.
                fragment.mediaRecorder = MediaRecorder()
                fragment.mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                fragment.mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                fragment.mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                fragment.mediaRecorder!!.setOutputFile(fragment.recordingPath)
                fragment.mediaRecorder!!.prepare()
                fragment.mediaRecorder!!.start()
                // Set only after start() returns; if any step above throws, isRecording keeps its
                // earlier value.
                fragment.isRecording = true
            } catch (e: IOException) {
                // Both exception types are reported to Crashlytics and swallowed, so onStart
                // returns normally with no recording running.
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onCancel(v: android.view.View?) {
        fragment.audioRecordView!!.recordLayout.visibility =
            android.view.View.GONE
        fragment.finishRecording(false)
    }
}
