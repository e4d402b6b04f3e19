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

import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.manager.m;

import java.io.File;

/**
 * Request manager that hands out SvgRequestBuilder instances and always stores SvgRequestOptions,
 * so chained calls keep the narrowed types.
 */
public class SvgRequestManager extends i {

    public SvgRequestManager(com.bumptech.glide.c glide, com.bumptech.glide.manager.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Use an SvgRequestBuilder.
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> f(@NonNull Class<ResourceType> resourceClass) {
        // The casts in h, j and l hold only while the superclass creates its builders through this
        // method.
        return new SvgRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public i s(com.bumptech.glide.request.f requestOptions) {
        synchronized (this) {
            // Holds this object's lock while storing options, so concurrent calls to s do not
            // interleave.
            t(requestOptions);
        }
        return this;
    }

    // Wraps the given options in SvgRequestOptions unless they already are.
    @Override
    public void t(@NonNull com.bumptech.glide.request.f requestOptions) {
        // An instance that is already SvgRequestOptions is passed through unchanged, so wrapping
        // never nests.
        super.t((!(requestOptions instanceof SvgRequestOptions)
                ? new SvgRequestOptions().applyOptions(requestOptions)
                : requestOptions));
    }

    @NonNull
    @CheckResult
    @Override
    public h<Bitmap> h() {
        return (SvgRequestBuilder<Bitmap>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> j() {
        return (SvgRequestBuilder<Drawable>) super.j();
    }

    @NonNull
    @CheckResult
    @Override
    public h<File> l() {
        // Builds through f, so the cast holds, then applies the shared options i.q through H_2.
        return (SvgRequestBuilder<File>) ((i) this).f(File.class).H_2(i.q);
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> m(@Nullable Uri uri) {
        // m, n, o and p all start from j(), so the model setters of SvgRequestBuilder apply. A
        // null model is passed on unchanged.
        return (SvgRequestBuilder<Drawable>) j().O(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> n(@Nullable File file) {
        return (SvgRequestBuilder<Drawable>) j().P(file);
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> o(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (SvgRequestBuilder<Drawable>) j().Q(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> p(@Nullable String string) {
        return (SvgRequestBuilder<Drawable>) j().S(string);
    }
}
