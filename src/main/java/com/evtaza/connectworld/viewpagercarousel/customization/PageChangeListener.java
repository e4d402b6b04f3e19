package com.evtaza.connectworld.viewpagercarousel.customization;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.j {

    public PageChangeListener(TransformType transformType) {}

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
