package com.evtaza.connectworld.utils.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out SvgRequestBuilder instances and always stores SvgRequestOptions,
 * so chained calls keep the narrowed types.
 */
public class SvgRequestManager extends RequestManager {

    public SvgRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Use an SvgRequestBuilder.
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in asBitmap, asDrawable and downloadOnly hold only while the superclass creates
        // its builders through this method.
        return new SvgRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        synchronized (this) {
            // Holds this object's lock while storing options, so concurrent calls do not
            // interleave.
            setRequestOptions(requestOptions);
        }
        return this;
    }

    // Wraps the given options in SvgRequestOptions unless they already are.
    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // An instance that is already SvgRequestOptions is passed through unchanged, so wrapping
        // never nests.
        super.setRequestOptions((!(requestOptions instanceof SvgRequestOptions)
                ? new SvgRequestOptions().applyOptions(requestOptions)
                : requestOptions));
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        return (SvgRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (SvgRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<File> downloadOnly() {
        // Builds through as(File.class), so the cast holds, then applies Glide's download-only
        // options.
        return (SvgRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
        // The load overloads all start from asDrawable(), so the model setters of
        // SvgRequestBuilder apply. A null model is passed on unchanged.
        return (SvgRequestBuilder<Drawable>) asDrawable().load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable File file) {
        return (SvgRequestBuilder<Drawable>) asDrawable().load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (SvgRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> load(@Nullable String string) {
        return (SvgRequestBuilder<Drawable>) asDrawable().load(string);
    }
}
