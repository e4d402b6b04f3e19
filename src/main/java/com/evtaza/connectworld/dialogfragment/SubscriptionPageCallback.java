/*
 * ViewPager2 page change callback built with a SubscriptionDialogFragment. Each override only
 * passes the event to the superclass, and the constructor keeps nothing from the fragment.
 */
package com.evtaza.connectworld.dialogfragment;

import androidx.viewpager2.widget.ViewPager2;

public class SubscriptionPageCallback extends ViewPager2.OnPageChangeCallback {
    public SubscriptionPageCallback(SubscriptionDialogFragment fragment) {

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
        super.onPageSelected(position);
    }
}
