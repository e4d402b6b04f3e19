/*
 * Forwards a tap on a chat member's name to the adapter's listener as onProfileClick, passing the
 * member model captured when the row was bound.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public class ProfileClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter adapter;
    public final RealtimeChatModel model;

    public ProfileClickListener(RealtimeChatAdapter realtimeChatAdapter, RealtimeChatModel realtimeChatModel) {
        this.adapter = realtimeChatAdapter;
        this.model = realtimeChatModel;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onProfileClick(this.model);
    }
}
