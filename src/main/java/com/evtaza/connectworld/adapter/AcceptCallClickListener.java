package com.evtaza.connectworld.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.model.CallDetailsModel;

public final class AcceptCallClickListener implements View.OnClickListener {
    public final OnlineCallAdapter adapter;
    public final OnlineCallAdapter.OnlineCallViewHolder holder;
    public final int position;

    public AcceptCallClickListener(OnlineCallAdapter onlineCallAdapter, OnlineCallAdapter.OnlineCallViewHolder onlineCallViewHolder, int position) {
        this.adapter = onlineCallAdapter;
        this.holder = onlineCallViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        int i = this.position;
        // The item is looked up by the holder's current position, but the listener receives the
        // bind-time index. The two differ once rows move. The guard covers an empty list and an unbound holder.
        if (adapter.items.size() > 0 && viewHolder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
            CallDetailsModel callDetailsModel = adapter.items.get(viewHolder.getAbsoluteAdapterPosition());
            adapter.listener.onAcceptCall(callDetailsModel, i);
        }
    }
}
