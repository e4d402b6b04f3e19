/*
 * Brings back the play button on VideoPreviewActivity when playback ends.
 */
package com.evtaza.connectworld.activity;

import android.media.MediaPlayer;

/**
 * On completion, shows the play button of VideoPreviewActivity.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  public final VideoPreviewActivity activity;

  public VideoCompletionListener(VideoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // This is the only change on completion: the player is not reset or released, and nothing else
    // in the activity is touched here.
    activity.playButton.setVisibility(android.view.View.VISIBLE);
  }
}
