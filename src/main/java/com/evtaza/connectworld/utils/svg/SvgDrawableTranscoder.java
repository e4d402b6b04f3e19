package com.evtaza.connectworld.utils.svg;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders the SVG into a Picture whose pixel size comes from its document size and viewBox.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {

        SVG svg = toTranscode.get();
        Picture picture;

        // Assumes the SVG has a root document. SvgStreamDecoder checks this only when a size was
        // requested.
        RectF viewBox = svg.getDocumentViewBox();

        // The document size in pixels at the render DPI (96 unless changed), or -1 when it is
        // missing or relative (percent). A height is only reported together with a usable width;
        // without its own height it follows the viewBox ratio.
        float width = svg.getDocumentWidth();
        float height = svg.getDocumentHeight();

        // When the SVG gives its size in percentages, the viewBox is used instead; without a
        // viewBox the picture is rendered at 512x512.
        if (width == -1 || height == -1) {
            if (width == -1 || viewBox == null) {
                // With no usable width or no viewBox to go on, the picture is 512x512.
                picture = svg.renderToPicture(512, 512);
            } else {
                float widthPx = width;
                // The height follows the viewBox ratio. A width of 300 with a 3:2 viewBox gives a
                // height of 200.
                float heightPx = widthPx * viewBox.height() / viewBox.width();
                picture = svg.renderToPicture((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
            }
        } else {
            // Both sizes are absolute. Rounding up with ceil turns 10.2 into 11.
            float widthPx = width;
            float heightPx = height;

            picture = svg.renderToPicture((int) Math.ceil(widthPx), (int) Math.ceil(heightPx));
        }

        return new SimpleResource<>(new PictureDrawable(picture));
    }
}
