package com.evtaza.connectworld.utils.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.load.s;

import java.io.File;

/**
 * Builder whose overrides narrow returned types by casting. Each cast holds only while the
 * superclass call returns this builder or another SvgRequestBuilder.
 */
public class SvgRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {

    public SvgRequestBuilder(com.bumptech.glide.c glide, i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public SvgRequestBuilder<TranscodeType> clone() {
        // The cast relies on the superclass clone keeping the runtime class.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    // The overrides below narrow the return type for less casting and simpler chaining.

    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder<TranscodeType> k(int format) {
        return (SvgRequestBuilder<TranscodeType>) super.k(format);
    }

    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public h<TranscodeType> f_3() {
        // Forwards to clone, so f_3 and clone always give the same SvgRequestBuilder.
        return clone();
    }

    @Override
    @CheckResult
    public h<TranscodeType> H_2(com.bumptech.glide.request.a_2<?> requestOptions) {
        return (SvgRequestBuilder<TranscodeType>) super.H_2(requestOptions);
    }

    @Override
    @NonNull
    public h<TranscodeType> G(com.bumptech.glide.request.e listener) {
        // Returns this whatever super.G returns, so chained calls stay on this builder.
        super.G(listener);
        return this;
    }

    // Replaces any previously added listeners with the given one.
    @Override
    @NonNull
    public h<TranscodeType> N(com.bumptech.glide.request.e listener) {
        // K must be cleared before super.G adds the new listener; otherwise the listener would be
        // added to the existing ones.
        K = null;
        super.G(listener);
        return this;
    }

    @Override
    @NonNull
    public h<TranscodeType> O(Uri url) {
        // O, P, R and S all store the model in J and set N directly, without calling the
        // superclass.
        J = url;
        N = true;
        return this;
    }

    @Override
    @NonNull
    public h<TranscodeType> P(File file) {
        // Same as O but for a File model.
        J = file;
        N = true;
        return this;
    }

    @Override
    @NonNull
    public h<TranscodeType> Q(Integer resourceId) {
        // Unlike the other model setters, resource ids go through the superclass version.
        return (SvgRequestBuilder<TranscodeType>) super.Q(resourceId);
    }

    @Override
    @NonNull
    public h<TranscodeType> R(Object model) {
        // Same as O for any model object, including null.
        J = model;
        N = true;
        return this;
    }

    @Override
    @NonNull
    public h<TranscodeType> S(String string) {
        // Same as O for a String model.
        J = string;
        N = true;
        return this;
    }

    @Override
    @NonNull
    public h<TranscodeType> U(float sizeMultiplier) {
        // Returns this rather than the superclass result, so the builder type stays narrowed.
        super.U(sizeMultiplier);
        return this;
    }

    @Override
    public h<TranscodeType> A(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.A(flag);
    }

    @Override
    public h<TranscodeType> B(s n) {
        // Calls C with true directly, as SvgRequestOptions.B does.
        return (SvgRequestBuilder<TranscodeType>) C(n, true);
    }

    @Override
    public h<TranscodeType> F(boolean flag) {
        return (SvgRequestBuilder<TranscodeType>) super.F(flag);
    }

    @Override
    public h<TranscodeType> a(com.bumptech.glide.request.a_2<?> requestOptions) {
        // a forwards to super.H_2, not super.a, so a and H_2 behave the same on this builder.
        return (SvgRequestBuilder<TranscodeType>) super.H_2(requestOptions);
    }

    @Override
    public h<TranscodeType> c() {
        return (SvgRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public h<TranscodeType> e() {
        return (SvgRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public h<TranscodeType> h(Class<?> clazz) {
        return (SvgRequestBuilder<TranscodeType>) super.h(clazz);
    }

    @Override
    public h<TranscodeType> i(k diskCacheStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.i(diskCacheStrategy);
    }

    @Override
    public h<TranscodeType> j(l downsampleStrategy) {
        return (SvgRequestBuilder<TranscodeType>) super.j(downsampleStrategy);
    }

    @Override
    public h<TranscodeType> l() {
        return (SvgRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public h<TranscodeType> o() {
        return (SvgRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public h<TranscodeType> p() {
        return (SvgRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public h<TranscodeType> q() {
        return (SvgRequestBuilder<TranscodeType>) super.q();
    }

    @Override
    public h<TranscodeType> s(int width, int height) {
        return (SvgRequestBuilder<TranscodeType>) super.s(width, height);
    }

    @Override
    public h<TranscodeType> t(int i) {
        return (SvgRequestBuilder<TranscodeType>) super.t(i);
    }

    @Override
    public h<TranscodeType> u(Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.u(drawable);
    }

    @Override
    public h<TranscodeType> v(com.bumptech.glide.f priority) {
        return (SvgRequestBuilder<TranscodeType>) super.v(priority);
    }

    @Override
    public <Y> h<TranscodeType> x(n<Y> n, Y y) {
        return (SvgRequestBuilder<TranscodeType>) super.x(n, y);
    }

    @Override
    public h<TranscodeType> y(m strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.y(strategy);
    }

    @Override
    public h<TranscodeType> z(float value) {
        return (SvgRequestBuilder<TranscodeType>) super.z(value);
    }
}
