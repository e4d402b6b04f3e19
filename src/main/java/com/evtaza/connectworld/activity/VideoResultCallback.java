/*
 * Receives the video picker's result for MediaPostActivity. On success with a non-null URI, it
 * opens TrimmerActivity with the resolved file path and the activity's media type.
 */
package com.evtaza.connectworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evtaza.connectworld.videotrimandcompression.VideoPathResolver;

public final class VideoResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MediaPostActivity activity;

    public VideoResultCallback(MediaPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri uri = data.getData();
                if (data.getData() != null) {
                    Intent i = new Intent(activity.context, TrimmerActivity.class);
                    // VideoPathResolver turns the picked content URI into a path string for the
                    // EXTRA_VIDEO_PATH extra.
                    i.putExtra("EXTRA_VIDEO_PATH", VideoPathResolver.getPath(activity, uri));
                    i.putExtra("MediaType", activity.mediaType);
                    // Request code 5 marks the trimmer's result when it returns to the activity.
                    activity.startActivityForResult(i, 5);
                    return;
                }
                // Reached when the result intent exists but carries no URI.
                Toast.makeText(activity, "video uri is null", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reached when the result is not RESULT_OK, such as a cancelled picker, or when it carries
        // no intent.
        Log.v("", "takeVideoResultLauncher data is null");
    }
}
