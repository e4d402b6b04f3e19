/*
 * Generic callback pair reporting success or failure with no payload.
 */
package com.evtaza.connectworld.listener;

public interface ResultListener {
    public void onSuccess();
    public void onFailed();
}
