/*
 * Forwards a tap on a chat member's kick-out card to the adapter's listener as onKickOut, passing
 * the member model captured when the row was bound.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public final class KickOutClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter adapter;
    public final RealtimeChatModel model;

    public KickOutClickListener(RealtimeChatAdapter realtimeChatAdapter, RealtimeChatModel realtimeChatModel) {
        this.adapter = realtimeChatAdapter;
        this.model = realtimeChatModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onKickOut(this.model);
    }
}
