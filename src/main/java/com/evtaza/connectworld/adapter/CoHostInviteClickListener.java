package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.InviteCoHostModel;

/**
 * On every tap, passes this invite row's model to the adapter's listener as the selected PK
 * co-host user.
 */
public final class CoHostInviteClickListener implements View.OnClickListener {
    public final PkCoHostAdapter adapter;
    public final InviteCoHostModel model;

    public CoHostInviteClickListener(PkCoHostAdapter pkCoHostAdapter, InviteCoHostModel inviteCoHostModel) {
        this.adapter = pkCoHostAdapter;
        this.model = inviteCoHostModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onPKCoHostUserClick(this.model);
    }
}
