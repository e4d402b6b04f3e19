/*
 * Declares one callback, onRefresh, that takes no arguments and returns nothing.
 */
package com.evtaza.connectworld.party.listener;

public interface RefreshListener {
    void onRefresh();
}
