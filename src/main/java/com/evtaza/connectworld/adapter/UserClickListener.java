/*
 * Passes the User captured at construction to the ChatListAdapter's listener through onUserClick,
 * so a tapped row reports the user it was bound with.
 */
package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.User;

public final class UserClickListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final User user;

    public UserClickListener(ChatListAdapter chatListAdapter, User user) {
        this.adapter = chatListAdapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onUserClick(this.user);
    }
}
