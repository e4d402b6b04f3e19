package com.evtaza.connectworld.listener;

/**
 * A fragment that hosts the live user list: it is the list's discover-item, item-click and
 * load-more host at once.
 */
public interface UserListListener extends DiscoverItemListener, LiveFragmentListener, UserItemClickListener {
}
