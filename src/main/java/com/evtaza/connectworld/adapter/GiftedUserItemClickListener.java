package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.PKGiftedUserModel;

/** A PK gifted-user row: opens that user's profile through the adapter's listener (empty rows do nothing). */
public final class GiftedUserItemClickListener implements View.OnClickListener {
    public final GiftedUserAdapter adapter;
    public final PKGiftedUserModel user;

    public GiftedUserItemClickListener(GiftedUserAdapter adapter, PKGiftedUserModel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null && user.getUserName() != null && !user.getUserName().isEmpty()) {
            adapter.listener.onGiftedUserProfileClick(user);
        }
    }
}
