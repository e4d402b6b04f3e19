/*
 * An empty interface: implementing it requires no methods at all.
 */
package com.evtaza.connectworld.party.listener;

public interface MessageListener {
}
