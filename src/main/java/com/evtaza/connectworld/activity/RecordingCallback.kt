/*
 * Connects the audio record view's start, finish and cancel events to ChatRoomActivity, which owns
 * all recorder state: recordView, mediaRecorder, audioPath and isRecording. onStart first secures
 * microphone permission, either by asking for it or by opening the app's settings page. It then
 * calls prepareRecording and, if permission is held, starts a MediaRecorder writing to a
 * timestamped file in the app's external music folder. onFinish and onCancel both hide the record
 * layout and call stopRecordingAndSend, with true to send and false to discard; onFinish does so
 * only while permission is granted.
 */
package com.evtaza.connectworld.activity

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException

/**
 * Holds no state of its own; every value written here is stored on the activity so its stop and
 * send logic can read it.
 */
class RecordingCallback(private val activity: ChatRoomActivity) : com.varunjohn1990.audio_record_view.AudioRecordView.RecordingListener {

    // Recording finished: hide the record view and send the recording if the permission is granted
    override fun onFinish(v: View?, finished: Boolean) {
        // recordView is force-unwrapped, so this throws if the activity has not set it yet.
        activity.recordView!!.recordLayout.visibility = View.GONE
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED) {
            activity.stopRecordingAndSend(true)
        }
    }

    override fun onStart(v: View?) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED) {
            // The platform returns true here when the user has denied the permission before, so
            // the user is sent to the settings page instead of being asked again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.RECORD_AUDIO
                )) {
                Toast.makeText(
                    activity.applicationContext,
                    "Please Provide Microphone Permission",
                    Toast.LENGTH_SHORT
                ).show()
                // The package URI points the settings screen at this app's own details page.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            } else {
                // The request runs asynchronously with request code 102, and the result goes to
                // the activity, so the permission check below still sees the state from before the
                // dialog.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    102
                )
            }
        }
        // prepareRecording runs whether or not permission is held at this point.
        activity.prepareRecording()
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED) {
            // The path has the form <external music dir>/cutie_recording_<current millis>.mp3, so
            // each start gets its own file name.
            activity.audioPath = ContextWrapper(activity).getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                ?.toString() + "/cutie_recording_" + System.currentTimeMillis() + ".mp3"
            if (activity.audioPath != null) {
                try {
                    // MediaRecorder needs this exact order: source, format, encoder, output file,
                    // prepare, start; calling them out of order throws IllegalStateException.
                    activity.mediaRecorder = MediaRecorder()
                    activity.mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                    activity.mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                    activity.mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    activity.mediaRecorder!!.setOutputFile(activity.audioPath)
                    activity.mediaRecorder!!.prepare()
                    activity.mediaRecorder!!.start()
                    // isRecording is set only after start() returns, so a failed setup leaves it
                    // unchanged.
                    activity.isRecording = true
                } catch (e: IOException) {
                    // Each failure is reported to Crashlytics and swallowed, so onStart never
                    // throws to the record view.
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: RuntimeException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    // Recording cancelled: hide the record view and discard the recording
    override fun onCancel(v: View?) {
        activity.recordView!!.recordLayout.visibility = View.GONE
        // false makes stopRecordingAndSend discard the recording instead of sending it.
        activity.stopRecordingAndSend(false)
    }
}
