package com.evtaza.connectworld.listener;

/**
 * Outcome of a block or unblock request on a profile.
 */
public interface BlockUserListener {
    void onBlockUser();

    void onUnblockUser();

    void onFailed();
}
