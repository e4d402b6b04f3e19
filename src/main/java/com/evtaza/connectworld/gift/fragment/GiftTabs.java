package com.evtaza.connectworld.gift.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages of the gift sheet, one GiftTabFragment per gift category. selectedTab follows the page
 * shown.
 */
public class GiftTabs extends FragmentStateAdapter {
    public static int selectedTab;

    public final List<GiftTabFragment> tabs;

    public GiftTabs(@NonNull Fragment host, List<GiftTabFragment> tabs) {
        super(host);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return tabs.get(position);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /** Keeps selectedTab on the page the user is looking at. */
    public static class PageTracker extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int position) {
            selectedTab = position;
        }
    }
}
