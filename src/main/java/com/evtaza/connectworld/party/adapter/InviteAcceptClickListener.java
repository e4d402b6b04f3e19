/*
 * Passes a debounced tap on an invite row's accept button to the adapter's RoomUserListener as
 * onUserJoined with that row's user.
 */
package com.evtaza.connectworld.party.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;

public class InviteAcceptClickListener extends DebouncedClickListener {

    public final InviteAdapter adapter;
    public final PartyInviteUser model;

    public InviteAcceptClickListener(InviteAdapter adapter, PartyInviteUser model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onUserJoined(model);
    }
}
