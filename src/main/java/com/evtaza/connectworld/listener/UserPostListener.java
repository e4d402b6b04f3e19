package com.evtaza.connectworld.listener;

/**
 * Screen hosting a user's post list; the post handlers cast it back to that screen.
 */
public interface UserPostListener {
}
