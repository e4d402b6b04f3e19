package com.evtaza.connectworld.party.listener;

import com.evtaza.connectworld.party.model.SeatState;

/**
 * Callbacks of the party options sheet and the member dialogs, implemented by PartyViewFragment.
 */
public interface ThemeListener {
    /** The owner ends the party (from the options sheet). */
    void onPartyRoomEnd(SeatState seat);

    /** A seated member leaves their seat (from the options sheet). */
    void onLeaveParty(SeatState seat);

    /** A seated member switches between "Audio" and "Video". */
    void onPartyRoomPartyMode(SeatState seat, String partyMode);

    /** A seated member mutes or unmutes their own microphone. */
    void setUserMute(SeatState seat, boolean isMuted);
}
