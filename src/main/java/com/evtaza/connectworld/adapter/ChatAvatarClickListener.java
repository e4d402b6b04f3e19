package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.RealtimeChatModel;

/**
 * A tap on a live chat member's avatar: asks the adapter's listener for that member's profile.
 */
public class ChatAvatarClickListener implements View.OnClickListener {
    public final RealtimeChatAdapter adapter;
    public final RealtimeChatModel model;

    public ChatAvatarClickListener(RealtimeChatAdapter adapter, RealtimeChatModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onProfileClick(model);
    }
}
