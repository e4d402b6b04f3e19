/*
 * Keeps the coordinator root, the ViewPager2 and the TabLayout out of six views of a tabbed
 * layout. The app bar, the toolbar and the second CoordinatorLayout argument are passed in but not
 * stored.
 */
package com.evtaza.connectworld.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding {
    public final CoordinatorLayout coordinatorRoot;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public TabbedPagerBinding(CoordinatorLayout coordinatorRoot, AppBarLayout appBar,
            CoordinatorLayout coordinatorLayout, ViewPager2 viewPager, TabLayout tabLayout, Toolbar toolBar) {
        this.coordinatorRoot = coordinatorRoot;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
