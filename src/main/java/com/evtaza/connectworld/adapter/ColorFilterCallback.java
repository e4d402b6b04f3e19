/*
 * Supplies a Lottie value callback that returns a white SRC_ATOP color filter on every frame, so
 * the layers it is attached to draw white.
 */
package com.evtaza.connectworld.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class ColorFilterCallback implements SimpleLottieValueCallback {

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        // SRC_ATOP keeps each layer's alpha shape but replaces its color, and a new filter is
        // built on each call.
        return new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public ColorFilterCallback(CoHostAdapter adapter) {
    }
}
