/*
 * Callback with a single no-argument method for confirming a back event.
 */
package com.evtaza.connectworld.listener;

public interface BackConfirmListener {

    public void BackEventconfirm();

}
