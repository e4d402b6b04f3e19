package com.evtaza.connectworld.base;

/**
 * A screen that waits for a first layout pass through GlobalLayoutOnceListener.
 */
public interface LayoutHost {
}
