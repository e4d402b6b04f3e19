/*
 * Forwards a click to the RealtimeChatAdapter's listener as a profile click for the chat captured
 * at construction, whatever the row's position is now.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

public class RealtimeChatClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter adapter;
    public final RealtimeChatModel chat;

    public RealtimeChatClickListener(RealtimeChatAdapter adapter, RealtimeChatModel chat) {
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProfileClick(chat);
    }
}
