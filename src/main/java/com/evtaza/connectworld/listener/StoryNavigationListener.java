package com.evtaza.connectworld.listener;

/**
 * Screen hosting the story pages; the story fragment casts it back to that screen to move between
 * stories.
 */
public interface StoryNavigationListener {
}
