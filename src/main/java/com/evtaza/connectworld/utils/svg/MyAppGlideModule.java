package com.evtaza.connectworld.utils.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.g;

import java.io.InputStream;

/**
 * Registers SvgStreamDecoder, which turns an InputStream into an SVG, and SvgDrawableTranscoder,
 * which turns that SVG into a PictureDrawable.
 */
public class MyAppGlideModule extends com.bumptech.glide.module.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.d builder) {
    }

    @Override
    public void b(Context context, com.bumptech.glide.c glide, g registry) {
        registry.h(com.caverock.androidsvg.g.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.d("legacy_append", InputStream.class, com.caverock.androidsvg.g.class, new SvgStreamDecoder());
    }

    @Override
    public boolean c() {
        return false;
    }
}
