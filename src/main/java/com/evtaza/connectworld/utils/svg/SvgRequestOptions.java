/*
 * A RequestOptions subclass whose chained setters return SvgRequestOptions instead of the base
 * type, so option chains keep this class. SvgRequestManager wraps any plain RequestOptions it
 * receives in one of these through applyOptions. Each override delegates to the superclass and
 * casts the result. The casts hold because the superclass returns this object or a clone of it,
 * and a clone keeps the runtime class.
 */
package com.evtaza.connectworld.utils.svg;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Named alias for apply(o). SvgRequestManager.setRequestOptions uses it to copy other options into a new
     * SvgRequestOptions.
     */
    public SvgRequestOptions applyOptions(BaseRequestOptions<?> o) {
        return (SvgRequestOptions) super.apply(o);
    }

    @Override
    public SvgRequestOptions apply(BaseRequestOptions<?> o) {
        // Fields set in o replace the same fields here, and fields that o leaves unset are kept;
        // calling it on locked options that do not auto-clone throws IllegalStateException.
        return (SvgRequestOptions) super.apply(o);
    }

    @Override
    public SvgRequestOptions autoClone() {
        // Locks the options and makes later setters act on a clone, leaving this object unchanged;
        // that clone is still an SvgRequestOptions.
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    public SvgRequestOptions centerCrop() {
        // Unlike optionalCenterCrop, the transformation is required, so a resource type without a
        // center-crop transformation fails the load.
        return (SvgRequestOptions) super.centerCrop();
    }

    @Override
    public SvgRequestOptions decode(Class<?> clazz) {
        // Sets the class the loaded data is decoded to before it is transcoded.
        return (SvgRequestOptions) super.decode(clazz);
    }

    @Override
    public SvgRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Picks which data Glide stores on disk for requests using these options.
        return (SvgRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public SvgRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        // Read by Glide's bitmap downsampling; SvgStreamDecoder does not read it.
        return (SvgRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public SvgRequestOptions error(int value) {
        // Takes the id of a drawable resource to show when the load fails.
        return (SvgRequestOptions) super.error(value);
    }

    @Override
    public SvgRequestOptions lock() {
        // The superclass only marks the options as locked and returns this object.
        return (SvgRequestOptions) super.lock();
    }

    @Override
    public SvgRequestOptions optionalCenterCrop() {
        // Applied only when the resource type has a center-crop transformation, and skipped
        // otherwise.
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    public SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    /**
     * Both values are passed to the decoders, and SvgStreamDecoder uses them as the SVG's document
     * size, so 64x64 renders a 64x64 picture.
     */
    @Override
    public SvgRequestOptions override(int width, int height) {
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    public SvgRequestOptions placeholder(int i) {
        return (SvgRequestOptions) super.placeholder(i);
    }

    @Override
    public SvgRequestOptions placeholder(Drawable drawable) {
        return (SvgRequestOptions) super.placeholder(drawable);
    }

    @Override
    public SvgRequestOptions priority(Priority priority) {
        return (SvgRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> SvgRequestOptions set(Option<Y> n, Y y) {
        // Stores a value under a typed Option key, replacing any earlier value for that key.
        return (SvgRequestOptions) super.set(n, y);
    }

    @Override
    public SvgRequestOptions signature(Key strategy) {
        return (SvgRequestOptions) super.signature(strategy);
    }

    @Override
    public SvgRequestOptions sizeMultiplier(float value) {
        // The value must be between 0 and 1; 0.5 halves the target size, so a 300x300 view loads
        // at 150x150.
        return (SvgRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public SvgRequestOptions skipMemoryCache(boolean flag) {
        // True bypasses the memory cache for requests using these options; disk caching still
        // follows diskCacheStrategy.
        return (SvgRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public SvgRequestOptions transform(Transformation<Bitmap> n) {
        // A transformation set here is required, as in SvgRequestBuilder.transform.
        return (SvgRequestOptions) super.transform(n);
    }

    @Override
    public SvgRequestOptions useAnimationPool(boolean flag) {
        // When true, animated resources decode on Glide's separate animation executor.
        return (SvgRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    public SvgRequestOptions clone() {
        // The cast needs the superclass clone to be an SvgRequestOptions.
        return (SvgRequestOptions) super.clone();
    }
}
