/*
 * A rounded card that plays a muted RTMP stream in an ExoPlayer view with no on-screen controls.
 * The first source comes from the view's XML attributes and later ones from setSource. play
 * records each URL even when no player exists yet. The player is released when the view leaves the
 * window and rebuilt when it returns, and the rebuilt player replays the last recorded URL.
 */
package com.evtaza.connectworld.utils.preview;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.StyleableAttributeIds;

public class LivePreviewLayout extends CardView {

    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * The last URL passed to play. It is kept even while no player exists, so onAttachedToWindow
     * can resume it.
     */
    private String currentSource;

    public LivePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of this attribute group holds the stream URL; getString returns null when the
        // XML does not set it.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttributeIds.styleableGroupC, 0, 0);

        String source = array.getString(0);

        array.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_preview_layout, this, true);
        // CardView takes the radius in pixels, so 30 is not scaled for screen density.
        setRadius(30);
        player = new SimpleExoPlayer.Builder(context).build();
        // Relies on the inflated layout making the PlayerView this card's first child.
        playerView = (PlayerView) getChildAt(0);
        play(source);
        playerView.setPlayer(player);
        playerView.setUseController(false);
    }

    public void setSource(String url) {
        play(url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only true after onDetachedFromWindow has released the player; on the first attach the
        // player built in the constructor is kept.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            play(currentSource);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    public void play(String url) {
        currentSource = url;
        if (player == null) {
            return;
        }
        try {
            // Earlier items are cleared and the position is reset before the new source is set, so
            // switching URLs starts the new stream from its beginning.
            player.clearMediaItems();
            playerView.setPlayer(player);
            player.setVolume(0);
            RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(MediaItem.fromUri(url));
            player.seekTo(0);
            player.setMediaSource(videoSource);
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
