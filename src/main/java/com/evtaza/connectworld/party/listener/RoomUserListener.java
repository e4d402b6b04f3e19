/*
 * Two callbacks, for a PartyInviteUser joining and for one leaving, each given that user.
 */
package com.evtaza.connectworld.party.listener;

import com.evtaza.connectworld.party.model.PartyInviteUser;

public interface RoomUserListener {
    void onUserJoined(PartyInviteUser user);

    void onUserLeft(PartyInviteUser user);
}
