/*
 * Countdown for a live preview that acts on the player view's shared widgets. While ticking, it
 * cancels the player's autoPlayTimer once the stream is playing. When time runs out, it cancels
 * that timer and hides the preview frame, progress bar and preview image. The static user image is
 * left showing.
 */
package com.evtaza.connectworld.exoplayer;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

public class VideoPlayerCountDownTimer extends CountDownTimer {

    public final VideoPlayerRecyclerView playerView;

    public VideoPlayerCountDownTimer(VideoPlayerRecyclerView playerView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.playerView = playerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Both checks are needed: cancelling only after playback starts lets the timer run until
        // then, and the null check covers a timer that was never created.
        if (playerView.isStreamPlaying && playerView.autoPlayTimer != null){
            playerView.autoPlayTimer.cancel();
        }
        Log.e("Check_NewFrag12", "VideoPlayerRecycler setUserLiveCount onTick millisUntilFinished : " + millisUntilFinished);

    }

    @Override
    public void onFinish() {
        Log.e("Check_NewFrag12", "VideoPlayerRecycler setUserLiveCount onFinish");
        if (playerView.autoPlayTimer != null){
            playerView.autoPlayTimer.cancel();
        }
        playerView.previewFrameLayout.setVisibility(View.GONE);
        playerView.progressBar.setVisibility(View.GONE);
        playerView.userImg.setVisibility(View.VISIBLE);
        playerView.previewUserImg.setVisibility(View.GONE);

    }
}
