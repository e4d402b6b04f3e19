package com.evtaza.connectworld.activity;

import android.content.Context;
import android.widget.ImageView;

import com.evtaza.connectworld.utils.AppUtils;

/** Static image loading for the gift and call screens, through AppUtils' Glide loaders. */
public final class ImageLoader {
    private static final AppUtils LOADER = new AppUtils();

    private ImageLoader() {
    }

    /** A picture as is (centre-cropped); an empty url shows the placeholder. */
    public static void loadImage(Context context, ImageView view, String url) {
        LOADER.loadImageView(context, view, url);
    }

    /** A picture that may be an SVG file (gift icons). */
    public static void loadSvg(Context context, ImageView view, String url) {
        LOADER.loadSvgImage(context, view, url);
    }

    /** A profile picture, round, with the default picture for an empty url. */
    public static void load(Context context, ImageView view, String url) {
        LOADER.loadProfileImage(context, view, url);
    }

    public static void loadCircleImage(Context context, ImageView view, String url) {
        LOADER.loadRoundImage(context, view, url);
    }
}
