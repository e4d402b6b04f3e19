/*
 * Callback with one no-argument method for a new-message click.
 */
package com.evtaza.connectworld.listener;

public interface NewMessageClickListener {

    void onNewMessageClick();
}
