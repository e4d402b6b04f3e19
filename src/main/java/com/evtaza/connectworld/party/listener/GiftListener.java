/*
 * Declares an empty listener type with no methods to implement.
 */
package com.evtaza.connectworld.party.listener;

public interface GiftListener {
}
