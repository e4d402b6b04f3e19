package com.evtaza.connectworld.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One sound of the app's raw resources, started and stopped by the screens that play it: the
 * chat-message sound of the in-app banner (once) or the outgoing ring (looping).
 */
public final class SoundPlayer {
    private final int sound;
    private final boolean looping;
    private MediaPlayer player;

    public SoundPlayer(int sound, boolean looping) {
        this.sound = sound;
        this.looping = looping;
    }

    public void play(Context context) {
        if (player == null) {
            player = MediaPlayer.create(context, sound);
            if (player == null) {
                return;
            }
            player.setLooping(looping);
        }
        player.start();
    }

    public void stop() {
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
