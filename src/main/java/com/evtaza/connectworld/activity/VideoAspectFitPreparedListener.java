/*
 * Once the media player is prepared, anchors the playback controls to the video view and resizes
 * that view to the largest box that fits the container and keeps the video's width-to-height
 * ratio.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;

// Fits the video view into its container while keeping the video's aspect ratio.
public class VideoAspectFitPreparedListener implements MediaPlayer.OnPreparedListener {
  public final VideoPreviewActivity activity;

  public VideoAspectFitPreparedListener(VideoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    activity.mediaController.setAnchorView(activity.videoView);
    ViewGroup.LayoutParams layoutParams = activity.videoView.getLayoutParams();
    int videoWidth = mp.getVideoWidth();
    int videoHeight = mp.getVideoHeight();
    float videoProportion = (float) videoWidth / (float) videoHeight;
    int screenWidth = activity.videoContainer.getWidth();
    int screenHeight = activity.videoContainer.getHeight();
    float screenProportion = (float) screenWidth / (float) screenHeight;

    // A video wider than the container fills its width. For example, 1920x1080 (1.78) in a
    // 1080x1920 container (0.5625) gives 1080x607.
    if (videoProportion > screenProportion) {
      layoutParams.width = screenWidth;
      layoutParams.height = (int) (((float) screenWidth) / videoProportion);
    } else {
      // Otherwise the video fills the height, and the width is scaled by the ratio.
      layoutParams.width = (int) (videoProportion * (float) screenHeight);
      layoutParams.height = screenHeight;
    }

    activity.videoView.setLayoutParams(layoutParams);
    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
  }
}
