/*
 * Keeps the root ConstraintLayout and a ViewPager2 of a layout in final fields; the SVGAImageView
 * given to the constructor is not kept. A ViewPager2 shows no pages until an adapter is set on it.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;

public final class ViewPagerLayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ViewPagerLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView svgaImage,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }
}
