package com.evtaza.connectworld.party.listener;

/**
 * This is an empty contract: implementing it requires no methods to be defined.
 */
public interface InviteListener {
}
