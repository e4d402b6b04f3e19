/*
 * Empty interface with no methods; it declares no behavior at all.
 */
package com.evtaza.connectworld.listener;

public interface LiveCardListener {
}
