/*
 * Lottie value callback that paints a layer white. For each call it builds a PorterDuffColorFilter
 * in SRC_ATOP mode from the white color in the owning seat adapter's activity resources, so shapes
 * keep their own alpha but take on the white color.
 */
package com.evtaza.connectworld.party.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.milky.lite.R;

public class WhiteTintCallback implements SimpleLottieValueCallback {
        public final PartySeatStateAdapter owner;

        public WhiteTintCallback(PartySeatStateAdapter owner) {
            this.owner = owner;
        }

        /**
         * Lottie calls this per frame, so the color is looked up and a new filter is created each
         * time.
         */
        @Override public Object getValue(LottieFrameInfo frameInfo) {
            return new PorterDuffColorFilter(owner.activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
