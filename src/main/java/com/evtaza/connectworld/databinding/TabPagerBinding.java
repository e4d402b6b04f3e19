/*
 * Holds a TabLayout, a ViewPager2 and a ConstraintLayout for a tabbed pager. The constructor takes
 * two ConstraintLayouts but stores only the second, as rootLayout2. The first argument cannot be
 * recovered from the binding.
 */
package com.evtaza.connectworld.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    @NonNull
    public final ConstraintLayout rootLayout2;

    /**
     * Linking tabs to pages, for example with TabLayoutMediator, is left to the caller.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout rootLayout2,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout2 = rootLayout2;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
