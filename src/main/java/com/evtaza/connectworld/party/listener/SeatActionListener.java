/*
 * Declares an empty listener type that has no callback methods.
 */
package com.evtaza.connectworld.party.listener;

public interface SeatActionListener {
}
