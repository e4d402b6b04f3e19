/*
 * Runs press-and-hold voice recording for MediaPostActivity. A press checks storage and microphone
 * permission, then either asks for both or sets up a MediaRecorder writing AMR narrowband audio in
 * a 3GP container to a cache file and starts AudioRecordCountdownTimer. Releasing cancels that
 * timer and calls the activity's stopRecording. The recorder, the timer and the static
 * audioFilePath all live on the activity, which this listener shares with the timer.
 */
package com.evtaza.connectworld.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milky.lite.R;

import java.io.IOException;

public class AudioRecordTouchListener implements View.OnTouchListener {
    public final MediaPostActivity activity;

    public AudioRecordTouchListener(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = true;
        // A missing or empty file has length 0, so recording may start; any non-zero length makes
        // every touch a no-op, so a second take cannot begin over the first.
        if (activity.recordedFile.length() == 0) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                activity.binding.messageInput.clearFocus();
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));
                int storagePermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int recordPermission = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.RECORD_AUDIO);
                if (storagePermission != PackageManager.PERMISSION_GRANTED || recordPermission != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
                if (result) {
                    MediaPostActivity.audioFilePath = activity.getCacheDir().getPath();
                    MediaPostActivity.audioFilePath += "/AudioRecording.mp3";
                    activity.mediaRecorder = new MediaRecorder();
                    activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // MediaRecorder needs this order: source, then output format, then encoder and
                    // output file, then prepare() before start().
                    activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    activity.mediaRecorder.setOutputFile(MediaPostActivity.audioFilePath);
                    try {
                        activity.mediaRecorder.prepare();
                    } catch (IOException e2) {
                        Log.e("TAG", "prepare() failed" + e2.getMessage());
                        activity.mediaRecorder.release();
                        // With the timer left null, the matching ACTION_UP finds nothing to cancel
                        // and skips stopRecording on the failed recorder.
                        activity.countDownTimer = null;
                        return true;
                    }
                    activity.mediaRecorder.start();
                    // Long.MAX_VALUE keeps the countdown from ending on its own, so ticks arrive
                    // every 1000 ms until it is cancelled.
                    activity.countDownTimer = new AudioRecordCountdownTimer(activity, Long.MAX_VALUE, 1000);
                    activity.countDownTimer.start();
                } else {
                    // This press records nothing; the answer arrives at the activity under request
                    // code 1.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                CountDownTimer timer = activity.countDownTimer;
                // The timer is null when the press asked for permission or prepare() failed.
                if (timer != null) {
                    timer.cancel();
                    activity.stopRecording();
                }
            }
        }
        // Returning true for ACTION_DOWN is what makes the view deliver the later ACTION_UP to
        // this listener.
        return true;
    }
}
