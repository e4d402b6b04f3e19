package com.evtaza.connectworld.listener;

/**
 * Host fragment of the live video list; the list casts it back to load more items.
 */
public interface LiveFragmentListener {
}
