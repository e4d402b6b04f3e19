package com.evtaza.connectworld.viewpagercarousel.customization;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.PageTransformer {

    public PageChangeListener(TransformType transformType) {}

    /**
     * No transform body survives in the decompiled source, so pages keep ViewPager's default
     * placement.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    /**
     * Transform styles a caller can pass when constructing the listener.
     */
    public enum TransformType {

        FLOW,

        DEPTH,

        ZOOM,

        SLIDE_OVER
    }
}
