/*
 * Blurs a bitmap for Glide by drawing it shrunk by the sampling factor into a pooled ARGB_8888
 * bitmap, then averaging its pixel array three times, each time along rows and then along columns.
 * equals, hashCode and the disk cache key all come from radius and sampling, so instances with
 * equal values share cached results.
 */
package com.evtaza.connectworld.utils.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image (the avatars behind a call or a locked live card):
 * the bitmap is scaled down by sampling, then box-blurred three times with the given radius.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.evtaza.connectworld.utils.blur.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1, e.g. 100x30 at sampling 4 gives 25x7, and a
        // 3-pixel-wide image still gets width 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size source, drawn at the origin, fill the small
        // bitmap, and the filter flag smooths that downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is capped at the longer side, since a wider window would add no more pixels.
        int r = Math.min(radius, Math.max(width, height));
        int[] tmp = new int[pixels.length];
        // Rows go from pixels into tmp and columns back into pixels, so pixels holds the result
        // after every pass.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, r, true);
            boxBlur(tmp, pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One sliding-window average along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            // Position i+r enters and i-r-1 leaves the window, so output i averages positions
            // i-r..i+r clipped to the line, e.g. r=2 at i=0 averages 0..2 with count 3; count is
            // never zero when i>=0.
            for (int i = -r; i < length; i++) {
                int add = i + r;
                if (add < length) {
                    int p = src[index(line, add, width, horizontal)];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending.
                    a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
                    count++;
                }
                int drop = i - r - 1;
                if (drop >= 0) {
                    int p = src[index(line, drop, width, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; green -= (p >> 8) & 0xff; blue -= p & 0xff;
                    count--;
                }
                if (i >= 0) {
                    dst[index(line, i, width, horizontal)] = (int) (a / count) << 24 | (int) (red / count) << 16
                            | (int) (green / count) << 8 | (int) (blue / count);
                }
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        // Row-major index; in vertical mode pos is the row and line the column.
        return horizontal ? line * width + pos : pos * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Both values appear in the key, so changing either one yields a different cache entry.
        messageDigest.update((ID + "(radius=" + radius + ",sampling=" + sampling + ")").getBytes(StandardCharsets.UTF_8));
    }
}
