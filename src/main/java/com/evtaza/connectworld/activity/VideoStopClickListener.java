/*
 * Click handler that hides both image views and stops and releases the activity's MediaPlayer if
 * it is playing. It then opens the audio dialog for the activity's audio URL and disables the card
 * for two seconds.
 */
package com.evtaza.connectworld.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class VideoStopClickListener implements View.OnClickListener {
    public final NewUiProfileActivity activity;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final CardView cardView;
    public final Handler handler;

    public VideoStopClickListener(NewUiProfileActivity newUiProfileActivity, ImageView imageView, ImageView secondImage, CardView cardView, Handler handler) {
        this.activity = newUiProfileActivity;
        this.firstImage = imageView;
        this.secondImage = secondImage;
        this.cardView = cardView;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        firstImage.setVisibility(View.GONE);
        secondImage.setVisibility(View.GONE);
        try {
            // Only a player that is playing gets stopped. After release() that MediaPlayer
            // instance cannot play again. An exception, such as calling isPlaying on an already
            // released player, is caught and logged.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The audio dialog opens whether or not stopping the player succeeded.
        activity.showAudioDialog(activity.audioUrl, activity);
        // Block repeated taps for two seconds
        cardView.setEnabled(false);
        handler.postDelayed(new CardEnableRunnable(cardView), 2000L);
    }
}
