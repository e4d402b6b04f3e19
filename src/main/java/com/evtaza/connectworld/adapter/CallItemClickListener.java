package com.evtaza.connectworld.adapter;

import android.view.View;

import com.evtaza.connectworld.model.CallDetailsModel;

/**
 * A tap on an incoming-call row (outside its buttons) shows the caller's profile. The row is the
 * one at the index captured when it was bound; an index no longer in the list does nothing.
 */
public final class CallItemClickListener implements View.OnClickListener {
    public final OnlineCallAdapter adapter;
    public final OnlineCallAdapter.OnlineCallViewHolder holder;
    public final int position;

    public CallItemClickListener(OnlineCallAdapter adapter, OnlineCallAdapter.OnlineCallViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position >= 0 && position < adapter.items.size()) {
            CallDetailsModel model = adapter.items.get(position);
            adapter.listener.onProfileClick(model);
        }
    }
}
