package com.evtaza.connectworld.party.listener;

import com.evtaza.connectworld.party.model.PartyMessage;

/**
 * Actions on the party room chat rows (PartyRealtimeChatAdapter), implemented by PartyViewFragment.
 */
public interface ConfirmListener {
    /** The owner declines a seat request shown in the chat. */
    void declineInvite(PartyMessage request);

    /** The owner accepts a seat request shown in the chat. */
    void acceptInvite(PartyMessage request);

    /** A seat-request row was tapped: show the pending requests. */
    void openPendingTab();

    /** A chat row was tapped: show the sender's profile. */
    void openProfile(PartyMessage message);

    /** The report button of a chat row was tapped. */
    void reportAbuse(String userId);
}
