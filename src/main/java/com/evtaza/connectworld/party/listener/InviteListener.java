package com.evtaza.connectworld.party.listener;

/**
 * Told how many seat requests are pending (InviteFragment, the owner's applicants tab).
 */
public interface InviteListener {
    /** The number of pending seat requests changed. */
    void onInviteCount(int count);
}
