/*
 * Picks a source from the intent, attaches the media controller and the prepared and completion
 * listeners, and then starts playback. play() hides the play button and starts the view; it runs
 * once from onCreate and again from the button after playback ends. Playback pauses whenever the
 * screen goes into the background.
 */
package com.evtaza.connectworld.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.milky.lite.R;

/**
 * Plays a video (extra "video_path", a file, or "url") fitted to the screen
 * (VideoAspectFitPreparedListener); the play button starts it again after it ends (VideoCompletionListener).
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public FrameLayout videoContainer;
    public VideoView videoView;
    public MediaController mediaController;
    public ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        videoContainer = findViewById(R.id.videoPreviewContainer);
        videoView = findViewById(R.id.videoPreviewView);
        playButton = findViewById(R.id.videoPreviewPlayBtn);
        findViewById(R.id.videoPreviewCloseBtn).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("video_path");
        // "url" is used only when "video_path" is missing or empty.
        if (TextUtils.isEmpty(path)) {
            path = getIntent().getStringExtra("url");
        }
        // When neither extra gives a path, a toast is shown and the screen closes.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // Both listeners are in place before setVideoPath, so they are already set when
        // preparation completes.
        videoView.setOnPreparedListener(new VideoAspectFitPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setVideoPath(path);
        playButton.setOnClickListener(v -> play());
        // Called before the video is prepared; VideoView keeps the start request and begins
        // playing once preparation is done.
        play();
    }

    public void play() {
        playButton.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
