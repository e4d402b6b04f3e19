/*
 * Lets the user pick a start point for a window of at most 30 seconds, then hands a trimmed copy
 * or the untouched file back to the caller. onCreate checks the input file and starts the preview.
 * When the video is prepared, durationMs and the seek bar's range are set, so until then the
 * duration counts as unknown (0). The Done button calls trimAndReturn, which either returns the
 * path at once or runs trim on a background thread and posts finishWith back to the UI thread.
 */
package com.evtaza.connectworld.activity;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.milky.lite.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Trims a post video (extra "EXTRA_VIDEO_PATH") to at most 30 seconds from a chosen start, and
 * returns the kept part's path as "EXTRA_VIDEO_PATH" (with "MediaType" handed back). A video that
 * needs no cut, or one that cannot be cut, is returned as it is.
 */
public class TrimmerActivity extends AppCompatActivity {
    public static final String TAG = "TrimmerActivity";
    /**
     * In milliseconds; trim gets microseconds, so values are multiplied by 1000 before the call.
     */
    public static final int MAX_DURATION_MS = 30_000;

    public VideoView videoView;
    public SeekBar startSeek;
    public TextView rangeText;
    public ProgressBar progressBar;
    public String videoPath;
    public String mediaType;
    /**
     * Stays 0 until the player is prepared; endMs and trimAndReturn read 0 as an unknown length.
     */
    public int durationMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        videoView = findViewById(R.id.trimVideoView);
        startSeek = findViewById(R.id.trimStartSeek);
        rangeText = findViewById(R.id.trimRangeTxt);
        progressBar = findViewById(R.id.trimProgress);
        videoPath = getIntent().getStringExtra("EXTRA_VIDEO_PATH");
        mediaType = getIntent().getStringExtra("MediaType");
        // With no usable file the screen closes without calling setResult, so the caller gets no
        // path back.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        findViewById(R.id.trimBackBtn).setOnClickListener(v -> finish());
        findViewById(R.id.trimDoneBtn).setOnClickListener(v -> trimAndReturn());
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(mp -> {
            durationMs = mp.getDuration();
            // The seek bar picks the window start: a 75000 ms video gives a max of 45000, so the
            // latest window is 45000 to 75000. Videos of 30 s or less get a max of 0.
            startSeek.setMax(Math.max(0, durationMs - MAX_DURATION_MS));
            showRange();
            videoView.start();
        });
        startSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                // Only touches by the user move the video; progress changes made in code (for
                // example clamping by setMax) just refresh the label.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    int endMs() {
        int start = startSeek.getProgress();
        // Example: start 10000 with duration 25000 gives min(25000, 40000) = 25000. With an
        // unknown duration it gives start + 30000, and trim then also stops when the samples run
        // out.
        return durationMs <= 0 ? start + MAX_DURATION_MS : Math.min(durationMs, start + MAX_DURATION_MS);
    }

    static String time(int ms) {
        // Integer division drops the remainder, so 65999 ms shows as "01:05".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    void showRange() {
        rangeText.setText(getString(R.string.trim_range, time(startSeek.getProgress()), time(endMs())));
    }

    public void trimAndReturn() {
        videoView.stopPlayback();
        int start = startSeek.getProgress();
        // A file is returned uncut only when it starts at 0 and has a known length of at most 30
        // s; a duration still 0 goes through trimming.
        if (start == 0 && durationMs > 0 && durationMs <= MAX_DURATION_MS) {
            finishWith(videoPath);
            return;
        }
        int end = endMs();
        progressBar.setVisibility(View.VISIBLE);
        // The millisecond timestamp keeps each output name distinct within the app's cache
        // directory.
        File out = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        AsyncTask.execute(() -> {
            // The long multiply keeps microsecond values past about 35 minutes from overflowing
            // int.
            boolean ok = trim(videoPath, out.getAbsolutePath(), start * 1000L, end * 1000L);
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                // When trimming fails, the original path is returned, so the caller always gets a
                // usable file.
                finishWith(ok ? out.getAbsolutePath() : videoPath);
            });
        });
    }

    void finishWith(String path) {
        Intent result = new Intent();
        result.putExtra("EXTRA_VIDEO_PATH", path);
        result.putExtra("MediaType", mediaType);
        setResult(RESULT_OK, result);
        finish();
    }

    /** Copies the audio and video samples between startUs and endUs into a new MP4 file. */
    static boolean trim(String source, String target, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            // Maps each extractor track index to its muxer track index, with -1 for tracks that
            // are neither audio nor video and are skipped.
            int[] tracks = new int[count];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any kept track declares,
            // so one sample always fits.
            int bufferSize = 1 << 20;
            for (int i = 0; i < count; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    tracks[i] = -1;
                }
            }
            // Every addTrack must come before start, which is why the loop over tracks runs first.
            muxer.start();
            // Seeking to the previous sync frame makes the first copied video sample decodable,
            // even though it may lie a little before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // At the end of the data readSampleData gives a negative size; samples after endUs
                // end the copy too.
                if (info.size < 0 || time > endUs) {
                    break;
                }
                int track = tracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.offset = 0;
                    // Times are shifted so the output starts at 0: with startUs 10000000, a sample
                    // at 9800000 from the earlier sync frame becomes 0 and one at 10500000 becomes
                    // 500000.
                    info.presentationTimeUs = Math.max(0, time - startUs);
                    info.flags = extractor.getSampleFlags();
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop writes out the finished file; if it throws, the catch returns false.
            muxer.stop();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "trim: " + e.getMessage());
            return false;
        } finally {
            // Both objects are released on success and on failure; an error from the muxer's
            // release is only logged, so it cannot change the returned result.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    Log.e(TAG, "release: " + e.getMessage());
                }
            }
        }
    }
}
