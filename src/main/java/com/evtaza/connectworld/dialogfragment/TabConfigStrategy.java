/*
 * Tab configuration strategy for TabLayoutMediator with no state of its own. onConfigureTab only
 * reads SubscriptionDialogFragment.TAG and leaves each tab unchanged, so the tabs keep their
 * default text and icon.
 */
package com.evtaza.connectworld.dialogfragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Because there is no per-instance state, a single shared instance serves every mediator.
     */
    public static final TabConfigStrategy INSTANCE = new TabConfigStrategy();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String tag = SubscriptionDialogFragment.TAG;
    }
}
