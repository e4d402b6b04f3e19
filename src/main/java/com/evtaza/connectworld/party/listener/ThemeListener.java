package com.evtaza.connectworld.party.listener;

/**
 * It declares nothing, so implementers gain only the type and no callbacks.
 */
public interface ThemeListener {
}
