/*
 * Callback with one no-argument method fired when an action triggers.
 */
package com.evtaza.connectworld.listener;

public interface VoidActionListener {

    void onActionTriggered();
}
