package com.evtaza.connectworld.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evtaza.connectworld.exoplayer.CachingDataSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

/**
 * Media sources for the players: plain progressive sources, or sources read through the shared
 * media cache (one SimpleCache per process, which CachingDataSourceFactory creates on first use).
 */
public class ExoplayerUtils {
    /** Largest single cached file. */
    private static final long MAX_CACHED_FILE = 10L * 1024 * 1024;

    public static SimpleCache cache;

    /** Progressive sources read straight from the network or a file. */
    public ProgressiveMediaSource.Factory getProgressiveMediaSourceFactory(Context context) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context));
    }

    /** Progressive sources read through the media cache; the listener hears cache hits. */
    public ProgressiveMediaSource.Factory getProgressiveMediaSourceFactory(Context context, CacheDataSource.EventListener listener) {
        return new ProgressiveMediaSource.Factory(new CachingDataSourceFactory(context, MAX_CACHED_FILE, listener));
    }

    public static void showAlert(int titleRes, int messageRes, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
