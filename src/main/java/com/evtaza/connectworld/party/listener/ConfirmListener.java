package com.evtaza.connectworld.party.listener;

/**
 * It has no methods, so it cannot be the target of a lambda.
 */
public interface ConfirmListener {
}
