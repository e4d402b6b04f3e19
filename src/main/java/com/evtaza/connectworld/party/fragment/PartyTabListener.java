/*
 * Restyles the tabs and moves the ViewPager2 when a tab is chosen.
 */
package com.evtaza.connectworld.party.fragment;

import com.google.android.material.tabs.TabLayout;

public class PartyTabListener implements TabLayout.OnTabSelectedListener {

    public final PartyViewFragment fragment;

    public PartyTabListener(PartyViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab is first reset to the unselected style, so only the chosen tab ends up styled
        // as selected.
        for (int i = 0; i < fragment.tabLayout.getTabCount(); i++) {
            fragment.setTabUnselectedStyle(i);
        }
        fragment.setTabSelectedStyle(tab.getPosition());
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselect and reselect events are ignored, so reselecting a tab does not restyle anything.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
