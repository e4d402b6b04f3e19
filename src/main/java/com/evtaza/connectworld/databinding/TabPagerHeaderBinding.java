/*
 * Binds a tabbed pager layout that also carries header texts and an icon. Of the seven constructor
 * arguments, four are stored: the root, the icon, the TabLayout and the ViewPager2. The three text
 * views are not kept, so header text must be set through views found under rootLayout.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHeaderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Three AppCompatTextView parameters surround iconImage. Their relative order cannot be
     * checked by the compiler, but none of them is stored.
     */
    public TabPagerHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView headerText,
            @NonNull AppCompatImageView iconImage,
            @NonNull
            AppCompatTextView headerTitle,
            @NonNull
            AppCompatTextView titleText,
            @NonNull
            TabLayout tabLayout,
            @NonNull
            ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
