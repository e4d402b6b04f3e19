/*
 * Callback pair asking its implementer to remove all listeners or to add listeners.
 */
package com.evtaza.connectworld.listener;

public interface ListenerRegistrationListener {

    public void onRemoveAllListener();
    public void onAddListener();

}
