/*
 * One callback that reports a PartyInviteUser together with its new muted flag.
 */
package com.evtaza.connectworld.party.listener;

import com.evtaza.connectworld.party.model.PartyInviteUser;

public interface UserMuteListener {
    void onUserMuteChanged(PartyInviteUser user, boolean isMuted);

}
