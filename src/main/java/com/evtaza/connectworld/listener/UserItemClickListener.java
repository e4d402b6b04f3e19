package com.evtaza.connectworld.listener;

/**
 * Receiver of user item taps in the live list; the click handler casts it back to the fragment.
 */
public interface UserItemClickListener {
}
