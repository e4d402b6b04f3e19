package com.evtaza.connectworld.utils.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.w;
import com.bumptech.glide.load.o;
import com.caverock.androidsvg.g;

/**
 * Renders the SVG into a Picture whose pixel size comes from its size fields and viewBox.
 */
public class SvgDrawableTranscoder implements com.bumptech.glide.load.resource.transcode.e<g, PictureDrawable> {
    @Nullable
    @Override
    public w<PictureDrawable> a(@NonNull w<g> toTranscode, @NonNull o options) {

        g svg = toTranscode.get();
        Picture picture;

        g.e0 document = svg.a;
        // Assumes svg.a is set. SvgStreamDecoder checks this only when a size was requested.
        g.a_2 viewBox = document.o;

        g.o width = document.r;
        g.o height = document.s;

        // When the SVG gives its size in percentages, the viewBox is used instead; without a
        // viewBox the picture is rendered at 512x512.
        if (width == null || width.b == g.c1.percent || height == null ||
                height.b == g.c1.percent) {
            if (width == null || viewBox == null) {
                // Only the height is usable, so the width follows the viewBox ratio. A height of
                // 50 with c:d of 2:1 gives a width of 100.
                if (height != null && viewBox != null) {
                    float dpi = 96;
                    float heightPx = height.a(dpi);
                    float widthPx = heightPx * viewBox.c / viewBox.d;
                    picture = svg.d((int) Math.ceil(widthPx), (int) Math.ceil(heightPx), null);
                } else {
                    // With no width, no height and no viewBox to go on, the picture is 512x512.
                    picture = svg.d(512, 512, null);
                }
            } else {
                float dpi = 96;
                float widthPx = width.a(dpi);
                // The height follows the viewBox ratio. A width of 300 with c:d of 3:2 gives a
                // height of 200.
                float heightPx = widthPx * viewBox.d / viewBox.c;
                picture = svg.d((int) Math.ceil(widthPx), (int) Math.ceil(heightPx), null);
            }
        } else {
            // Both sizes are absolute. Conversion uses 96 dpi and rounds up with ceil, so 10.2
            // becomes 11.
            float dpi = 96;
            float widthPx = width.a(dpi);
            float heightPx = svg.a.s.a(dpi);

            picture = svg.d((int) Math.ceil(widthPx), (int) Math.ceil(heightPx), null);
        }

        return new com.bumptech.glide.load.resource.b_2<>(new PictureDrawable(picture));
    }
}
