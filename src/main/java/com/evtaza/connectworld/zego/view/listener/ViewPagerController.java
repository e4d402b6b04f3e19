/*
 * Single-method callback receiving a flag to enable or disable swiping.
 */
package com.evtaza.connectworld.zego.view.listener;

public interface ViewPagerController {

    void onSwipeEnable(boolean swipe);
}
