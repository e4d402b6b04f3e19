/*
 * Tab configuration strategy for a TabLayoutMediator that blanks every tab's label at any
 * position. The static instance lets all mediators share one stateless object.
 */
package com.evtaza.connectworld.gift.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class BlankTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final BlankTabConfigurator instance = new BlankTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int selectedTab = GiftTabs.selectedTab;
        tab.setText("");
    }
}
