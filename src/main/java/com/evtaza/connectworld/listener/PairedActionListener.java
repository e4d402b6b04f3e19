/*
 * Callback pair that signals either completion or cancellation of an action.
 */
package com.evtaza.connectworld.listener;

public interface PairedActionListener {

    public void onCompleted();
    public void onCancelled2();
}
