package com.evtaza.connectworld.activity;

import android.content.Context;
import android.media.MediaPlayer;

import com.milky.lite.R;

/** The chat-message sound the in-app message banner plays once, shared by the screens that show it. */
final class MessageSound {
    private MediaPlayer player;

    void play(Context context) {
        if (player == null) {
            player = MediaPlayer.create(context, R.raw.web_message);
        }
        if (player != null) {
            player.setLooping(false);
            player.start();
        }
    }

    void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
            player.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        player = null;
    }
}
