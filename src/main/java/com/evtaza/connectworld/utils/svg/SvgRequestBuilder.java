/*
 * A Glide request builder subclass that SvgRequestManager creates for each request. Every override
 * delegates to the superclass and either casts the result or returns this; none adds behavior to
 * the request. The casts hold because the superclass methods return this builder or a clone of it,
 * and a clone keeps the runtime class.
 */
package com.evtaza.connectworld.utils.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Takes the same arguments as RequestBuilder; the transcode class fixes the resource type the
     * request ends in, such as Drawable or Bitmap.
     */
    public SvgRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public SvgRequestBuilder<TranscodeType> clone() {
        // Object.clone copies the runtime class, so the copy is an SvgRequestBuilder and the
        // unchecked cast holds.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    // The overrides below narrow the return type for less casting and simpler chaining.

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder<TranscodeType> error(int format) {
        // Sets a drawable resource to show when the load fails. Only this override and clone
        // declare SvgRequestBuilder as the result type; the others declare RequestBuilder.
        return (SvgRequestBuilder<TranscodeType>) super.error(format);
    }

    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's own, and options set in requestOptions
        // override the same ones here.
        return (SvgRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Returns this whatever super.addListener returns, so chained calls stay on this builder.
        super.addListener(listener);
        return this;
    }

    // Replaces any previously added listeners with the given one.
    @Override
    @NonNull
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        // The superclass clears the earlier listeners before adding the new one; otherwise the
        // listener would be added to the existing ones.
        return (SvgRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> load(Uri url) {
        // The Uri, File, Object and String overloads only store the model and mark it as set.
        return (SvgRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> load(File file) {
        // Same as load(Uri) but for a File model.
        return (SvgRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        // Unlike the other model setters, resource ids also get the superclass's resource options.
        return (SvgRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> load(Object model) {
        // Same as load(Uri) for any model object, including null.
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @NonNull
    public RequestBuilder<TranscodeType> load(String string) {
        // Same as load(Uri) for a String model.
        return (SvgRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Also loads a copy of the request at sizeMultiplier times the target size and shows it until
     * the full result arrives; 0.25 with a 400x400 target gives a 100x100 thumbnail.
     */
    @Override
    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        super.thumbnail(sizeMultiplier);
        // Returns this, as addListener does, rather than the superclass result.
        return this;
    }

    /**
     * With true, the result is neither read from nor written to the memory cache; the disk cache
     * is unaffected.
     */
    @Override
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public RequestBuilder<TranscodeType> transform(Transformation<Bitmap> n) {
        // A transformation set here is required, as in SvgRequestOptions.transform.
        return (SvgRequestBuilder<TranscodeType>) super.transform(n);
    }

    /**
     * When true, animated resources decode on Glide's separate animation executor.
     */
    @Override
    public RequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Scales the image so it fills the target and crops the overflow; circleCrop below also clips
     * the result to a circle.
     */
    @Override
    public RequestBuilder<TranscodeType> centerCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public RequestBuilder<TranscodeType> circleCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Sets the class the loaded data is decoded to before it is transcoded to TranscodeType.
     */
    @Override
    public RequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (SvgRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    /**
     * Chooses what Glide keeps on disk: the source data, the decoded and transformed result, both,
     * or neither.
     */
    @Override
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Controls how a bitmap decode is scaled to the target size; SvgStreamDecoder does not read
     * it.
     */
    @Override
    public RequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestBuilder<TranscodeType> fitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * The optional variants apply their transformation only when the resource type has one for it,
     * and otherwise skip it instead of failing the load.
     */
    @Override
    public RequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalCenterInside() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public RequestBuilder<TranscodeType> optionalFitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Fixes the size passed to the decoders. SvgStreamDecoder writes these values into the SVG's
     * document width and height, so 200x100 makes SvgDrawableTranscoder render a 200x100 picture;
     * Target.SIZE_ORIGINAL, which is Integer.MIN_VALUE, leaves the document size as it is.
     */
    @Override
    public RequestBuilder<TranscodeType> override(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Takes the id of a drawable resource to show while the load runs; the overload below takes
     * the Drawable itself.
     */
    @Override
    public RequestBuilder<TranscodeType> placeholder(int i) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public RequestBuilder<TranscodeType> priority(Priority priority) {
        return (SvgRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores a value under a typed Option key; decoders and transcoders receive it in their
     * Options argument.
     */
    @Override
    public <Y> RequestBuilder<TranscodeType> set(Option<Y> n, Y y) {
        return (SvgRequestBuilder<TranscodeType>) super.set(n, y);
    }

    /**
     * Adds the key to the cache keys, so a different key makes Glide treat a load of the same
     * model as a separate cache entry.
     */
    @Override
    public RequestBuilder<TranscodeType> signature(Key strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.signature(strategy);
    }

    /**
     * The value must lie between 0 and 1; 0.5 with a 400x400 target loads at 200x200.
     */
    @Override
    public RequestBuilder<TranscodeType> sizeMultiplier(float value) {
        return (SvgRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }
}
