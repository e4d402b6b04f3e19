package com.evtaza.connectworld.listener;

/**
 * Host of the live discover list; the item click handlers cast it back to the hosting fragment.
 */
public interface DiscoverItemListener {
}
