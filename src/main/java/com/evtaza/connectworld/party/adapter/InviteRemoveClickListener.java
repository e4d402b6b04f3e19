package com.evtaza.connectworld.party.adapter;

import android.view.View;

import com.evtaza.connectworld.listener.DebouncedClickListener;
import com.evtaza.connectworld.party.model.PartyInviteUser;

public class InviteRemoveClickListener extends DebouncedClickListener {

    public final InviteAdapter adapter;
    public final PartyInviteUser model;

    public InviteRemoveClickListener(InviteAdapter adapter, PartyInviteUser model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onSingleClick(View v) {
        adapter.listener.onUserLeft(model);
    }
}
