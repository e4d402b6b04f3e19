package com.evtaza.connectworld.listener;

/**
 * Told when the "new message" bar is tapped.
 */
public interface NewMessageListener {
    void onNewMessageClick();
}
