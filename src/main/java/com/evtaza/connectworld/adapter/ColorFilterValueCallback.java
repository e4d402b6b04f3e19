/*
 * Lottie value callback that tints matched animation layers white. The colour is resolved from the
 * PkCoHostAdapter's context on each call.
 */
package com.evtaza.connectworld.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.milky.lite.R;

public class ColorFilterValueCallback implements SimpleLottieValueCallback {
    public final PkCoHostAdapter adapter;

    public ColorFilterValueCallback(PkCoHostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        // SRC_ATOP keeps the layer's alpha and replaces its colour, so the wave keeps its shape
        // but draws white.
        return new PorterDuffColorFilter(this.adapter.context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }
}
