/*
 * Declares an empty listener type that gives implementers no callbacks.
 */
package com.evtaza.connectworld.party.listener;

public interface ClickListener {
}
