package com.evtaza.connectworld.utils.svg;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.load.s;

/**
 * Each override narrows the return type by casting the superclass result. A cast holds only while
 * the superclass returns this object or another SvgRequestOptions.
 */
public final class SvgRequestOptions extends com.bumptech.glide.request.f implements Cloneable {

    /**
     * Named alias for a(o). SvgRequestManager.t uses it to copy other options into a new
     * SvgRequestOptions.
     */
    public SvgRequestOptions applyOptions(com.bumptech.glide.request.a_2<?> o) {
        return (SvgRequestOptions) super.a(o);
    }

    @Override
    public SvgRequestOptions a(com.bumptech.glide.request.a_2<?> o) {
        return (SvgRequestOptions) super.a(o);
    }

    @Override
    public SvgRequestOptions b() {
        return (SvgRequestOptions) super.b();
    }

    @Override
    public SvgRequestOptions c() {
        return (SvgRequestOptions) super.c();
    }

    @Override
    public SvgRequestOptions f_3() {
        return (SvgRequestOptions) super.f_3();
    }

    @Override
    public SvgRequestOptions h(Class<?> clazz) {
        return (SvgRequestOptions) super.h(clazz);
    }

    @Override
    public SvgRequestOptions i(k diskCacheStrategy) {
        return (SvgRequestOptions) super.i(diskCacheStrategy);
    }

    @Override
    public SvgRequestOptions j(l downsampleStrategy) {
        return (SvgRequestOptions) super.j(downsampleStrategy);
    }

    @Override
    public SvgRequestOptions k(int value) {
        return (SvgRequestOptions) super.k(value);
    }

    @Override
    public SvgRequestOptions n() {
        // Unlike the other overrides, this does not call the superclass. It only sets x and
        // returns this object.
        x = true;
        return this;
    }

    @Override
    public SvgRequestOptions o() {
        return (SvgRequestOptions) super.o();
    }

    @Override
    public SvgRequestOptions p() {
        return (SvgRequestOptions) super.p();
    }

    @Override
    public SvgRequestOptions q() {
        return (SvgRequestOptions) super.q();
    }

    @Override
    public SvgRequestOptions s(int width, int height) {
        return (SvgRequestOptions) super.s(width, height);
    }

    @Override
    public SvgRequestOptions t(int i) {
        return (SvgRequestOptions) super.t(i);
    }

    @Override
    public SvgRequestOptions u(Drawable drawable) {
        return (SvgRequestOptions) super.u(drawable);
    }

    @Override
    public SvgRequestOptions v(com.bumptech.glide.f priority) {
        return (SvgRequestOptions) super.v(priority);
    }

    @Override
    public <Y> SvgRequestOptions x(n<Y> n, Y y) {
        return (SvgRequestOptions) super.x(n, y);
    }

    @Override
    public SvgRequestOptions y(m strategy) {
        return (SvgRequestOptions) super.y(strategy);
    }

    @Override
    public SvgRequestOptions z(float value) {
        return (SvgRequestOptions) super.z(value);
    }

    @Override
    public SvgRequestOptions A(boolean flag) {
        return (SvgRequestOptions) super.A(flag);
    }

    @Override
    public SvgRequestOptions B(s n) {
        // Goes straight to C with true rather than through super.B, matching SvgRequestBuilder.B.
        return (SvgRequestOptions) C(n, true);
    }

    @Override
    public SvgRequestOptions F(boolean flag) {
        return (SvgRequestOptions) super.F(flag);
    }

    @NonNull
    @Override
    public Object clone() {
        // clone and f_3 both end in super.f_3, so the two give the same result. The cast needs
        // that result to be an SvgRequestOptions.
        return (SvgRequestOptions) super.f_3();
    }
}
