/*
 * Keeps the tab strip in step with the ViewPager2; the two scroll callbacks only call the base
 * class.
 */
package com.evtaza.connectworld.party.fragment;

import androidx.viewpager2.widget.ViewPager2;

public class PartyPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PartyViewFragment fragment;

    public PartyPageChangeListener(PartyViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Selects the tab at the page's index. PartyTabListener does the reverse and moves the
        // pager when a tab is chosen.
        fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(position));
    }
}
